/*
 * Binds the movie listing screen, holding typed references to its toolbar, refresh layout, scroll
 * view, list, rating widgets, text views and decorative views. Callers obtain an instance through
 * inflate or bind. bind resolves twelve children by id and throws on the first one missing. So a
 * returned binding has no null field. The root FrameLayout is reachable both through getRoot and
 * through the public container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornelix.spartly.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the activity_list_movies.xml layout.
 */
public final class ListMoviesBinding {
  private final FrameLayout rootView;
  /**
   * Same object as rootView, exposed publicly for callers that want the root without calling
   * getRoot.
   */
  public final FrameLayout container;
  public final ImageView backImage;
  public final LinearLayout detailsLayout;
  /**
   * Typed as a plain View because the lookup asks for nothing more specific.
   */
  public final View gradientView;
  public final TextView headingText;
  /**
   * Resolved from the id linearLayout; this field name does not match its id.
   */
  public final LinearLayout contentLayout;
  public final TextView movieText;
  /**
   * Resolved from movies_recyclerview.
   */
  public final RecyclerView recyclerView;
  public final NestedScrollView nestedScrollView;
  public final RatingBar ratingBar;
  public final TextView ratingNoText;
  public final TextView runtimeText;
  /**
   * Resolved from swipeContainer.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final Toolbar toolbar;

  /**
   * The parameters moviesRecyclerView and swipeContainer are stored in recyclerView and
   * swipeRefreshLayout, so parameter names differ from field names here.
   */
  private ListMoviesBinding(
    FrameLayout rootView,
    FrameLayout container,
    ImageView backImage,
    LinearLayout detailsLayout,
    View gradientView,
    TextView headingText,
    LinearLayout contentLayout,
    TextView movieText,
    RecyclerView moviesRecyclerView,
    NestedScrollView nestedScrollView,
    RatingBar ratingBar,
    TextView ratingNoText,
    TextView runtimeText,
    SwipeRefreshLayout swipeContainer,
    Toolbar toolbar
  ) {
    this.rootView = rootView;
    this.container = container;
    this.backImage = backImage;
    this.detailsLayout = detailsLayout;
    this.gradientView = gradientView;
    this.headingText = headingText;
    this.contentLayout = contentLayout;
    this.movieText = movieText;
    this.recyclerView = moviesRecyclerView;
    this.nestedScrollView = nestedScrollView;
    this.ratingBar = ratingBar;
    this.ratingNoText = ratingNoText;
    this.runtimeText = runtimeText;
    this.swipeRefreshLayout = swipeContainer;
    this.toolbar = toolbar;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, the usual form for an activity's content view.
   */
  public static ListMoviesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListMoviesBinding inflate(
    LayoutInflater inflater,
    ViewGroup parent,
    boolean attachToParent
  ) {
    // The root is inflated unattached and added by hand only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_movies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListMoviesBinding bind(View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any missing view is reported.
    FrameLayout container = (FrameLayout) rootView;
    int id;
    missingId:
    {
      id = R.id.back_img;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.detailslinearLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.heading_txt;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.movie_txt;
      TextView movieText = ViewBindings.findChildViewById(rootView, id);
      if (movieText == null) {
        break missingId;
      }

      id = R.id.movies_recyclerview;
      RecyclerView moviesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moviesRecyclerView == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_no_txt;
      TextView ratingNoText = ViewBindings.findChildViewById(rootView, id);
      if (ratingNoText == null) {
        break missingId;
      }

      id = R.id.runtime_txt;
      TextView runtimeText = ViewBindings.findChildViewById(rootView, id);
      if (runtimeText == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both the first and second arguments are the root, one for getRoot and one for the
      // container field.
      return new ListMoviesBinding((FrameLayout) rootView, container, backImage, detailsLayout,
          gradientView, headingText, contentLayout, movieText, moviesRecyclerView, nestedScrollView,
          ratingBar, ratingNoText, runtimeText, swipeContainer, toolbar);
    }
    // At this point id still holds the id of the lookup that failed, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
