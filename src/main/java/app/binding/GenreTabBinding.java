/*
 * Binds the genre screen's tab strip and its pager beneath one LinearLayout root. inflate creates
 * the tree and bind resolves the two children, throwing when either is absent. The tabs and the
 * pager are exposed as separate fields, so callers must link them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornelix.spartly.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the fragment_genre_tab.xml layout.
 */
public final class GenreTabBinding {
  private final LinearLayout rootView;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  private GenreTabBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static GenreTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true; a null
    // parent then would fail in addView.
    View root = inflater.inflate(R.layout.fragment_genre_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GenreTabBinding bind(View rootView) {
    int id;
    // tabs is checked before viewpager; the first null lookup ends the block and decides which id
    // the exception names.
    missingId:
    {
      id = R.id.tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root or it throws ClassCastException.
      return new GenreTabBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
