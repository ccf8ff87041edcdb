/*
 * Wraps the popular people activity layout, rooted in a ConstraintLayout, with references to its
 * toolbar, list and two loading views. bind checks the children in the order progress_bar,
 * progressbar, recycler_view, toolbar and stops at the first one absent, throwing a
 * NullPointerException that names its resource; inflate creates the tree and hands its root to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding. It contains references to the views in the layout file "activity_popular_people.xml".
 */
public final class PopularPeopleActivityBinding {
  /**
   * The view hierarchy is a tree of views. This member stores the root of this tree.
   */
  private final ConstraintLayout rootView;

  /**
   * Found under id progress_bar; a LinearLayout container, separate from loadingBar below.
   */
  public final LinearLayout progressBar;

  /**
   * Found under id progressbar, with no underscore, so it is a different view from progressBar
   * above.
   */
  public final ProgressBar loadingBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private PopularPeopleActivityBinding(ConstraintLayout rootView,
      LinearLayout progressBar, ProgressBar loadingBar,
      RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * @return The root of the view hierarchy associated with this binding.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static PopularPeopleActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id differs from the previous lookup only by the underscore, and both views must exist
      // in the layout.
      id = R.id.progressbar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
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

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PopularPeopleActivityBinding((ConstraintLayout) rootView, progressBar, loadingBar,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PopularPeopleActivityBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static PopularPeopleActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_popular_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
