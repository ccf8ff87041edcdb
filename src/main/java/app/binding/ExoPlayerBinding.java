/*
 * Binds the video player screen, holding typed references to its player view, subtitle controls,
 * ad containers, progress bar and text and image controls. Callers get an instance from either
 * inflate overload or from bind on an existing root. bind resolves all eleven children in turn and
 * throws on the first one missing. So a returned binding has every field set. The root view itself
 * is kept private and exposed only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dornelix.spartly.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the activity_exoplayer.xml layout.
 */
public final class ExoPlayerBinding {
  private final FrameLayout rootView;
  public final TextView cancelText;
  public final ImageView closeImage;
  public final TextView downloadText;
  /**
   * A plain FrameLayout used as the holder for an ad view.
   */
  public final FrameLayout mrecAdView;
  public final ConstraintLayout nativeAdWrapper;
  public final ProgressBar progressBar;
  public final ImageView reloadImage;
  public final TextView searchText;
  /**
   * The RadioGroup of subtitle choices, shown inside subtitleWrapper.
   */
  public final RadioGroup subtitleRadioGroup;
  public final ConstraintLayout subtitleWrapper;
  /**
   * The player surface, a PlayerView from the ExoPlayer UI library.
   */
  public final PlayerView videoView;

  private ExoPlayerBinding(
    FrameLayout rootView,
    TextView cancelText,
    ImageView closeImage,
    TextView downloadText,
    FrameLayout mrecAdView,
    ConstraintLayout nativeAdWrapper,
    ProgressBar progressBar,
    ImageView reloadImage,
    TextView searchText,
    RadioGroup subtitleRadioGroup,
    ConstraintLayout subtitleWrapper,
    PlayerView videoView
  ) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.closeImage = closeImage;
    this.downloadText = downloadText;
    this.mrecAdView = mrecAdView;
    this.nativeAdWrapper = nativeAdWrapper;
    this.progressBar = progressBar;
    this.reloadImage = reloadImage;
    this.searchText = searchText;
    this.subtitleRadioGroup = subtitleRadioGroup;
    this.subtitleWrapper = subtitleWrapper;
    this.videoView = videoView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a root with no parent, such as an activity's content view; with a
   * null parent the inflater cannot apply parent layout params.
   */
  public static ExoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExoPlayerBinding inflate(
    LayoutInflater inflater,
    ViewGroup parent,
    boolean attachToParent
  ) {
    // Inflation never attaches here; the root is added to the parent afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExoPlayerBinding bind(View rootView) {
    int id;
    // The eleven lookups run in the order written, so if both close_img and video_view were absent
    // the exception would name close_img, the earlier one.
    missingId:
    {
      id = R.id.cancel_txt;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.download_txt;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.mrec_ad_view;
      FrameLayout mrecAdView = ViewBindings.findChildViewById(rootView, id);
      if (mrecAdView == null) {
        break missingId;
      }

      id = R.id.native_ad_wrapper;
      ConstraintLayout nativeAdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdWrapper == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reload_img;
      ImageView reloadImage = ViewBindings.findChildViewById(rootView, id);
      if (reloadImage == null) {
        break missingId;
      }

      id = R.id.search_txt;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.subtitle_radio_group;
      RadioGroup subtitleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (subtitleRadioGroup == null) {
        break missingId;
      }

      id = R.id.subtitle_wrapper;
      ConstraintLayout subtitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subtitleWrapper == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; the cast happens only after all
      // lookups pass.
      return new ExoPlayerBinding((FrameLayout) rootView, cancelText, closeImage, downloadText,
          mrecAdView, nativeAdWrapper, progressBar, reloadImage, searchText, subtitleRadioGroup,
          subtitleWrapper, videoView);
    }
    // id holds the failed lookup's id at this point, since each break happens right after that id
    // is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
