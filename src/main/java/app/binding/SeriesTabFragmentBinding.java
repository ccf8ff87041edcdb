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
 * A view binding. It contains references to the views in the layout file "fragment_series_tab.xml".
 */
public final class SeriesTabFragmentBinding {
  /**
   * The view hierarchy is a tree of views. This member stores the root of this tree.
   */
  private final LinearLayout rootView;

  public final TabLayout tabs;

  public final ViewPager2 viewPager;

  private SeriesTabFragmentBinding(LinearLayout rootView, TabLayout tabs,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  /**
   * @return The root of the view hierarchy associated with this binding.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Binds an "fragment_series_tab" tree. tabs is looked up before viewpager. The first null lookup
   * throws NullPointerException with that view's name, and the root must be a LinearLayout.
   */
  public static SeriesTabFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup because the message built after the block reads it.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SeriesTabFragmentBinding((LinearLayout) rootView, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SeriesTabFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must not be null for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_series_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
