/*
 * Wraps the profile detail layout, rooted in a CoordinatorLayout, with references to its
 * collapsing toolbar header, profile picture, name text, blurred image, gradient overlay, tabs and
 * pager. inflate builds the tree from the layout resource and passes the root to bind, which looks
 * up nine children by id in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. The root itself is exposed twice, through getRootView and the coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornelix.spartly.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding. It contains references to the views in the layout file "activity_profile_detail_new.xml".
 */
public final class ProfileDetailActivityBinding {
  /**
   * The view hierarchy is a tree of views. This member stores the root of this tree.
   */
  private final CoordinatorLayout rootView;

  /**
   * Round profile picture found under id actor_pic.
   */
  public final CircleImageView actorPicture;

  public final ImageView blurImage;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Held as a plain View; bind finds it under id gradient_view.
   */
  public final View gradientView;

  /**
   * The root view itself, which is the coordinator layout.
   */
  public final CoordinatorLayout coordinator;

  public final TextView profileNameText;

  /**
   * Frame found under id profilepic, distinct from actorPicture's actor_pic.
   */
  public final FrameLayout profilePicFrame;

  /**
   * Found under id tab, singular.
   */
  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;

  /**
   * rootView and coordinator receive the same object from bind.
   */
  private ProfileDetailActivityBinding(CoordinatorLayout rootView,
      CircleImageView actorPicture, ImageView blurImage,
      CollapsingToolbarLayout collapsingToolbar, View gradientView,
      CoordinatorLayout coordinator, TextView profileNameText,
      FrameLayout profilePicFrame, TabLayout tabLayout,
      Toolbar toolbar, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actorPicture = actorPicture;
    this.blurImage = blurImage;
    this.collapsingToolbar = collapsingToolbar;
    this.gradientView = gradientView;
    this.coordinator = coordinator;
    this.profileNameText = profileNameText;
    this.profilePicFrame = profilePicFrame;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * @return The root of the view hierarchy associated with this binding.
   */
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static ProfileDetailActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actor_pic;
      CircleImageView actorPicture = ViewBindings.findChildViewById(rootView, id);
      if (actorPicture == null) {
        break missingId;
      }

      id = R.id.blur_imageview;
      ImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root of the wrong type raises
      // ClassCastException before the profile_name, profilepic, tab, toolbar and view_pager ids
      // are checked, while a missing earlier child is reported first.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.profile_name;
      TextView profileNameText = ViewBindings.findChildViewById(rootView, id);
      if (profileNameText == null) {
        break missingId;
      }

      id = R.id.profilepic;
      FrameLayout profilePicFrame = ViewBindings.findChildViewById(rootView, id);
      if (profilePicFrame == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // coordinator is passed twice: once as the private root and once as the public coordinator
      // field.
      return new ProfileDetailActivityBinding(coordinator, actorPicture, blurImage,
          collapsingToolbar, gradientView, coordinator, profileNameText, profilePicFrame, tabLayout,
          toolbar, viewPager);
    }
    // Because id was last set just before the failed lookup, this names that child's resource, not
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileDetailActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout root, not parent, is returned; parent, if given, only
   * supplies layout params until addView below.
   */
  public static ProfileDetailActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
