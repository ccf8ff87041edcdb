package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding. It contains references to the views in the layout file "fragment_search_result.xml".
 */
public final class SearchResultFragmentBinding {
  /**
   * The view hierarchy is a tree of views. This member stores the root of this tree.
   */
  private final FrameLayout rootView;

  public final LinearLayout progressBar;

  public final RecyclerView recyclerView;

  private SearchResultFragmentBinding(FrameLayout rootView,
      LinearLayout progressBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  /**
   * @return The root of the view hierarchy associated with this binding.
   */
  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Binds a "fragment_search_result" tree. progress_bar and recycler_view are both required, in
   * that order. A missing one throws NullPointerException with its resource name, and the root
   * must be a FrameLayout.
   */
  public static SearchResultFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // id holds the id being looked up, so that the message after the block can name the view
      // that was not found.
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

      return new SearchResultFragmentBinding((FrameLayout) rootView, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchResultFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs inflation; the view is attached by addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
