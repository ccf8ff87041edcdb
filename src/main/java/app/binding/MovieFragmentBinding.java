package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding. It contains references to the views in the layout file "fragment_movie.xml".
 */
public final class MovieFragmentBinding {
  /**
   * The view hierarchy is a tree of views. This member stores the root of this tree.
   */
  private final SwipeRefreshLayout rootView;

  public final LinearLayout progressBar;

  public final RecyclerView recyclerView;

  /**
   * The root view itself, which is the refresh layout.
   */
  public final SwipeRefreshLayout refreshLayout;

  private MovieFragmentBinding(SwipeRefreshLayout rootView, LinearLayout progressBar,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * @return The root of the view hierarchy associated with this binding.
   */
  public SwipeRefreshLayout getRootView() {
    return rootView;
  }

  /**
   * Binds the views of an already inflated "fragment_movie" tree. A required view whose lookup
   * returns null ends the search, and a NullPointerException naming it is thrown. A root that is
   * not a SwipeRefreshLayout fails the cast.
   */
  public static MovieFragmentBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the id of the view
    // that was missing.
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

      // The refresh layout is the root itself, so it needs no lookup. The same object is stored as
      // both rootView and refreshLayout.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new MovieFragmentBinding(refreshLayout, progressBar, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MovieFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater may read the parent's layout params but never attaches the view itself. The
    // view is added below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
