/*
 * Holds direct references to the views of the activity_view_seasons layout: a collapsing toolbar
 * header with an image and text fields, and a tab strip over a ViewPager2. Callers either use one
 * of the two inflate overloads, which both end in bind, or call bind on a root they inflated
 * themselves. bind checks every required child in a fixed order and throws on the first one that
 * is absent, so a returned binding has every field set. getRoot returns the CoordinatorLayout to
 * attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornelix.spartly.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityViewSeasonsBinding {
  private final CoordinatorLayout rootLayout;

  /**
   * This is the same object as rootLayout, because bind passes the cast root to both fields.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final ImageView backImg;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final TextView dateTxt;

  public final TextView episodeTxt;

  public final View gradientView;

  public final TextView overview;

  public final CircleImageView seasonImg;

  public final TabLayout seasonTab;

  public final TextView seasonTxt;

  public final ViewPager2 seasonViewPager;

  public final Toolbar toolbar;

  private ActivityViewSeasonsBinding(CoordinatorLayout rootLayout,
      CoordinatorLayout coordinatorLayout, ImageView backImg,
      CollapsingToolbarLayout collapsingToolbar, TextView dateTxt, TextView episodeTxt,
      View gradientView, TextView overview, CircleImageView seasonImg, TabLayout seasonTab,
      TextView seasonTxt, ViewPager2 seasonViewPager, Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.backImg = backImg;
    this.collapsingToolbar = collapsingToolbar;
    this.dateTxt = dateTxt;
    this.episodeTxt = episodeTxt;
    this.gradientView = gradientView;
    this.overview = overview;
    this.seasonImg = seasonImg;
    this.seasonTab = seasonTab;
    this.seasonTxt = seasonTxt;
    this.seasonViewPager = seasonViewPager;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so no parent supplies layout params and the root is not attached
   * anywhere.
   */
  public static ActivityViewSeasonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView with a NullPointerException.
   */
  public static ActivityViewSeasonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_seasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityViewSeasonsBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself is taken as the coordinator, so a root of another type throws
      // ClassCastException before any child is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Eleven lookups run in a fixed order, and id is overwritten before each one, so only the
      // first missing view is reported. For example, a layout lacking both date_txt and overview
      // reports date_txt.
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.episode_txt;
      TextView episodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (episodeTxt == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.overview;
      TextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.season_img;
      CircleImageView seasonImg = ViewBindings.findChildViewById(rootView, id);
      if (seasonImg == null) {
        break missingId;
      }

      id = R.id.season_tab;
      TabLayout seasonTab = ViewBindings.findChildViewById(rootView, id);
      if (seasonTab == null) {
        break missingId;
      }

      id = R.id.season_txt;
      TextView seasonTxt = ViewBindings.findChildViewById(rootView, id);
      if (seasonTxt == null) {
        break missingId;
      }

      id = R.id.season_view_pager;
      ViewPager2 seasonViewPager = ViewBindings.findChildViewById(rootView, id);
      if (seasonViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice: once as rootLayout and once as the already cast
      // coordinatorLayout.
      return new ActivityViewSeasonsBinding((CoordinatorLayout) rootView, coordinatorLayout,
          backImg, collapsingToolbar, dateTxt, episodeTxt, gradientView, overview, seasonImg,
          seasonTab, seasonTxt, seasonViewPager, toolbar);
    }
    // Reached only through a break; getResourceName turns the last id tried into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
