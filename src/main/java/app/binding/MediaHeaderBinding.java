/*
 * Resolves the views of a media header whose root is a FrameLayout: a back image, a gradient view,
 * a report row, a toolbar and two watchlist icons. Only bind is provided, so the caller supplies
 * an already inflated view. bind checks each id in order and throws a NullPointerException naming
 * the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

public final class MediaHeaderBinding {
  /**
   * Kept by the constructor but not exposed, as this class has no getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final View gradientView;

  @NonNull
  public final LinearLayout reportLl;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Two separate watchlist image views are held, and both must exist under their own ids for bind
   * to succeed.
   */
  @NonNull
  public final ImageView watchlistIconFillImg;

  @NonNull
  public final ImageView watchlistIconImg;

  private MediaHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImg,
      @NonNull View gradientView, @NonNull LinearLayout reportLl, @NonNull Toolbar toolbar,
      @NonNull ImageView watchlistIconFillImg, @NonNull ImageView watchlistIconImg) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.gradientView = gradientView;
    this.reportLl = reportLl;
    this.toolbar = toolbar;
    this.watchlistIconFillImg = watchlistIconFillImg;
    this.watchlistIconImg = watchlistIconImg;
  }

  @NonNull
  public static MediaHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.back_img;
      // Each result is generic, so a view of the wrong class under an id fails with
      // ClassCastException at the assignment, before the null check.
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.report_ll;
      LinearLayout reportLl = ViewBindings.findChildViewById(rootView, id);
      if (reportLl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.watchlist_icon_fill_img;
      ImageView watchlistIconFillImg = ViewBindings.findChildViewById(rootView, id);
      if (watchlistIconFillImg == null) {
        break missingId;
      }

      id = R.id.watchlist_icon_img;
      ImageView watchlistIconImg = ViewBindings.findChildViewById(rootView, id);
      if (watchlistIconImg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed in is a FrameLayout.
      return new MediaHeaderBinding((FrameLayout) rootView, backImg, gradientView, reportLl,
          toolbar, watchlistIconFillImg, watchlistIconImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
