/*
 * Binds one episode row layout (R.layout.layout_item_episode), whose root is a RelativeLayout, to
 * ten typed child views. These are an image with its wrapper and play icon, text views for number,
 * name, date and rating, an ExpandableTextView for the overview, a FrameLayout for a native ad and
 * a plain View for the border. inflate always goes through bind, which checks every id in turn and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornelix.spartly.R;
import com.dornelix.spartly.utils.ExpandableTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Only the three-argument inflate is offered, so callers always state a parent and whether to
 * attach.
 */
public final class LayoutItemEpisodeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView episodeNo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imageViewWrapper;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final FrameLayout nativeAdFrameLayout;

  @NonNull
  public final ExpandableTextView overview;

  @NonNull
  public final ImageView playIconImg;

  @NonNull
  public final TextView rating;

  private LayoutItemEpisodeBinding(@NonNull RelativeLayout rootView, @NonNull View border,
      @NonNull TextView date, @NonNull TextView episodeNo, @NonNull ImageView imageView,
      @NonNull RelativeLayout imageViewWrapper, @NonNull TextView nameTxt,
      @NonNull FrameLayout nativeAdFrameLayout, @NonNull ExpandableTextView overview,
      @NonNull ImageView playIconImg, @NonNull TextView rating) {
    this.rootView = rootView;
    this.border = border;
    this.date = date;
    this.episodeNo = episodeNo;
    this.imageView = imageView;
    this.imageViewWrapper = imageViewWrapper;
    this.nameTxt = nameTxt;
    this.nativeAdFrameLayout = nativeAdFrameLayout;
    this.overview = overview;
    this.playIconImg = playIconImg;
    this.rating = rating;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing the row's parent lets the root's layout attributes become layout params without
   * attaching. With attachToParent true the root is added right away, and a null parent then
   * throws a NullPointerException.
   */
  @NonNull
  public static LayoutItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEpisodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.border;
      // border is typed as a plain View, so any view class under that id passes this check.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.episodeNo;
      TextView episodeNo = ViewBindings.findChildViewById(rootView, id);
      if (episodeNo == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_wrapper;
      RelativeLayout imageViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWrapper == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.native_ad_frame_layout;
      FrameLayout nativeAdFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrameLayout == null) {
        break missingId;
      }

      id = R.id.overview;
      // The view under overview must be an ExpandableTextView. The result is a generic type
      // inferred at assignment, so a different class there fails with a ClassCastException at this
      // line rather than with the NullPointerException below.
      ExpandableTextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.play_icon_img;
      ImageView playIconImg = ViewBindings.findChildViewById(rootView, id);
      if (playIconImg == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // Every lookup has succeeded, and the root must be a RelativeLayout for the cast to pass.
      return new LayoutItemEpisodeBinding((RelativeLayout) rootView, border, date, episodeNo,
          imageView, imageViewWrapper, nameTxt, nativeAdFrameLayout, overview, playIconImg, rating);
    }
    // id still holds the failing lookup's value, e.g. R.id.rating if only the rating view is
    // absent, and getResourceName turns it into the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
