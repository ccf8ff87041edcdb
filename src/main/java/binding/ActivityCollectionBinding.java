/*
 * View binding of the collection screen layout. inflate builds the tree, and bind resolves seven
 * required children by id, in a fixed order, into final fields beside the FrameLayout root.
 * getRoot returns that root for setContentView or a parent. The one-argument inflate is the
 * activity case: no parent, nothing attached. Any absent id stops binding with a
 * NullPointerException naming that resource, so the layout and these fields must change together.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

/**
 * View binding of "activity_collection.xml" (CollectionActivity).
 */
public final class ActivityCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final TextView collectionName;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final RecyclerView movieList;

  @NonNull
  public final TextView overviewText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView yearRange;

  private ActivityCollectionBinding(@NonNull FrameLayout rootView, @NonNull ImageView backdropImage,
      @NonNull TextView collectionName, @NonNull ImageView homeButton,
      @NonNull RecyclerView movieList, @NonNull TextView overviewText, @NonNull Toolbar toolbar,
      @NonNull TextView yearRange) {
    this.rootView = rootView;
    this.backdropImage = backdropImage;
    this.collectionName = collectionName;
    this.homeButton = homeButton;
    this.movieList = movieList;
    this.overviewText = overviewText;
    this.toolbar = toolbar;
    this.yearRange = yearRange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root's own layout parameters are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than the parent;
    // attaching is done separately.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out with id still set to the view that was
    // missing.
    missingId: {
      id = R.id.backdrop_image;
      // findChildViewById searches the root's descendants for the id.
      ImageView backdropImage = ViewBindings.findChildViewById(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.collection_name;
      TextView collectionName = ViewBindings.findChildViewById(rootView, id);
      if (collectionName == null) {
        break missingId;
      }

      id = R.id.home_button;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.movie_list;
      RecyclerView movieList = ViewBindings.findChildViewById(rootView, id);
      if (movieList == null) {
        break missingId;
      }

      id = R.id.overview_text;
      TextView overviewText = ViewBindings.findChildViewById(rootView, id);
      if (overviewText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.year_range;
      TextView yearRange = ViewBindings.findChildViewById(rootView, id);
      if (yearRange == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new ActivityCollectionBinding((FrameLayout) rootView, backdropImage, collectionName,
          homeButton, movieList, overviewText, toolbar, yearRange);
    }
    // getResourceName turns the numeric id into its full resource name for the message, such as
    // package:id/movie_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
