/*
 * Wraps the search activity layout, rooted in a LinearLayout, with references to its search field,
 * tabs, toolbar and pager. bind resolves the four children by id in order and throws a
 * NullPointerException naming the first one absent; inflate creates the tree from the layout
 * resource and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornelix.spartly.R;
import com.dornelix.spartly.utils.EditTextCustom;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding. It contains references to the views in the layout file "activity_search.xml".
 */
public final class SearchActivityBinding {
  /**
   * The view hierarchy is a tree of views. This member stores the root of this tree.
   */
  private final LinearLayout rootView;

  /**
   * If the view under id search_anything is not an EditTextCustom, the typed assignment in bind
   * fails with ClassCastException.
   */
  public final EditTextCustom searchField;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  /**
   * Found under id viewpagersearch, not the viewpager id used by the tab fragment layouts.
   */
  public final ViewPager2 viewPager;

  private SearchActivityBinding(LinearLayout rootView,
      EditTextCustom searchField, TabLayout tabs, Toolbar toolbar,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchField = searchField;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * @return The root of the view hierarchy associated with this binding.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  public static SearchActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.search_anything;
      EditTextCustom searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; only after all four succeed is the root cast to LinearLayout and the binding
      // built.
      id = R.id.viewpagersearch;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SearchActivityBinding((LinearLayout) rootView, searchField, tabs, toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchActivityBinding inflate(LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  public static SearchActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
