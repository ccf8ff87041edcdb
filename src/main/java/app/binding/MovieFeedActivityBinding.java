/*
 * Wraps the movie feed activity layout with typed references to its toolbar, list and loading
 * container. inflate builds the view tree from the layout resource and passes its root to bind,
 * which finds each required child by id and either returns a binding or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding. It contains references to the views in the layout file "activity_movie_feed.xml".
 */
public final class MovieFeedActivityBinding {
  /**
   * The view hierarchy is a tree of views. This member stores the root of this tree.
   */
  private final ConstraintLayout rootView;

  /**
   * Loading container found under id progress_bar; it is a LinearLayout, not a ProgressBar widget.
   */
  public final LinearLayout progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private MovieFeedActivityBinding(ConstraintLayout rootView,
      LinearLayout progressBar, RecyclerView recyclerView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * @return The root of the view hierarchy associated with this binding.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static MovieFeedActivityBinding bind(View rootView) {
    int id;
    // id always holds the lookup in progress, so breaking out of this block reports the first
    // missing child and skips the remaining lookups.
    missingId: {
      id = R.id.progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MovieFeedActivityBinding((ConstraintLayout) rootView, progressBar, recyclerView,
          toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MovieFeedActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MovieFeedActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back rather than parent; a
    // non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_movie_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
