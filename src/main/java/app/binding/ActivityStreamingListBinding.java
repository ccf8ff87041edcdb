/*
 * Wraps the streaming list layout: inflate builds R.layout.activity_streaming_list and passes the
 * root to bind. bind resolves seven child views by id (two texts, three images, a RecyclerView and
 * a Toolbar) and throws a NullPointerException naming the first missing id. The binding keeps only
 * final references, so one instance serves for the life of the inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

/**
 * The private constructor leaves bind as the only way to create an instance, which guarantees
 * every public field is non-null.
 */
public final class ActivityStreamingListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableServerTxt;

  @NonNull
  public final ImageView followUsImg;

  @NonNull
  public final TextView noteTxt;

  @NonNull
  public final ImageView reportServerImg;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final RecyclerView streamingServerRecycler;

  @NonNull
  public final Toolbar toolbar;

  private ActivityStreamingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableServerTxt, @NonNull ImageView followUsImg,
      @NonNull TextView noteTxt, @NonNull ImageView reportServerImg, @NonNull ImageView shareImg,
      @NonNull RecyclerView streamingServerRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.availableServerTxt = availableServerTxt;
    this.followUsImg = followUsImg;
    this.noteTxt = noteTxt;
    this.reportServerImg = reportServerImg;
    this.shareImg = shareImg;
    this.streamingServerRecycler = streamingServerRecycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from the XML are not turned into layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the returned view is the layout root. When
    // attachToParent is true the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_streaming_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.available_server_txt;
      // Lookups run in a fixed order, so when several views are absent the exception names the
      // earliest in this sequence; available_server_txt comes before the others.
      TextView availableServerTxt = ViewBindings.findChildViewById(rootView, id);
      if (availableServerTxt == null) {
        break missingId;
      }

      id = R.id.follow_us_img;
      ImageView followUsImg = ViewBindings.findChildViewById(rootView, id);
      if (followUsImg == null) {
        break missingId;
      }

      id = R.id.note_txt;
      TextView noteTxt = ViewBindings.findChildViewById(rootView, id);
      if (noteTxt == null) {
        break missingId;
      }

      id = R.id.report_server_img;
      ImageView reportServerImg = ViewBindings.findChildViewById(rootView, id);
      if (reportServerImg == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.streaming_server_recycler;
      RecyclerView streamingServerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (streamingServerRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a ConstraintLayout, and the cast is reached
      // only after every lookup has passed.
      return new ActivityStreamingListBinding((ConstraintLayout) rootView, availableServerTxt,
          followUsImg, noteTxt, reportServerImg, shareImg, streamingServerRecycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
