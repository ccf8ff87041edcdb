/*
 * Gives a media category row typed access to a heading, two images, two horizontal RecyclerViews
 * and a FrameLayout for a native ad. inflate expands single_media_category and hands it to bind.
 * bind looks up the six children in field order, then casts the root to LinearLayout and builds
 * the holder. The first missing id stops bind with a NullPointerException naming it, so every
 * instance has all six fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

public final class SingleMediaCategoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingTxt;

  @NonNull
  public final ImageView imgUnlimited;

  /**
   * Both horizontal lists are required. A layout missing either this one or
   * networkHorizontalRecycler fails bind, whichever one a caller fills.
   */
  @NonNull
  public final RecyclerView mediaHorizontalRecycler;

  @NonNull
  public final FrameLayout nativeAdFrameLayout;

  @NonNull
  public final RecyclerView networkHorizontalRecycler;

  @NonNull
  public final ImageView seeAll;

  private SingleMediaCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headingTxt, @NonNull ImageView imgUnlimited,
      @NonNull RecyclerView mediaHorizontalRecycler,
      @NonNull FrameLayout nativeAdFrameLayout,
      @NonNull RecyclerView networkHorizontalRecycler, @NonNull ImageView seeAll) {
    this.rootView = rootView;
    this.headingTxt = headingTxt;
    this.imgUnlimited = imgUnlimited;
    this.mediaHorizontalRecycler = mediaHorizontalRecycler;
    this.nativeAdFrameLayout = nativeAdFrameLayout;
    this.networkHorizontalRecycler = networkHorizontalRecycler;
    this.seeAll = seeAll;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleMediaCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. With true, LayoutInflater
    // would return parent instead of the new root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.single_media_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as heading_txt, img_unlimited, media_horizontal_recycler, native_ad_frame_layout,
   * network_horizontal_recycler, see_all. When both native_ad_frame_layout and see_all are absent,
   * the message names native_ad_frame_layout.
   */
  @NonNull
  public static SingleMediaCategoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.heading_txt;
      TextView headingTxt = ViewBindings.findChildViewById(rootView, id);
      if (headingTxt == null) {
        break missingId;
      }

      id = R.id.img_unlimited;
      ImageView imgUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (imgUnlimited == null) {
        break missingId;
      }

      id = R.id.media_horizontal_recycler;
      RecyclerView mediaHorizontalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mediaHorizontalRecycler == null) {
        break missingId;
      }

      id = R.id.native_ad_frame_layout;
      FrameLayout nativeAdFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrameLayout == null) {
        break missingId;
      }

      id = R.id.network_horizontal_recycler;
      RecyclerView networkHorizontalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (networkHorizontalRecycler == null) {
        break missingId;
      }

      id = R.id.see_all;
      ImageView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      return new SingleMediaCategoryBinding((LinearLayout) rootView, headingTxt, imgUnlimited,
          mediaHorizontalRecycler, nativeAdFrameLayout, networkHorizontalRecycler, seeAll);
    }
    // Runs only after a break, so id names the lookup that returned null. If that id has no
    // resource entry, getResourceName throws Resources.NotFoundException before the message is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
