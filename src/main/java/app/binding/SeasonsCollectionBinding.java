/*
 * Binds a seasons and collection block whose root is a FrameLayout. A button, an image, a
 * description text and a seasons LinearLayout are found by id, while collectionLayout is the root
 * view itself. bind throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

public final class SeasonsCollectionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button collectionBtn;

  /**
   * Refers to the same object as rootView, not to a child.
   */
  @NonNull
  public final FrameLayout collectionLayout;

  @NonNull
  public final ImageView collectionImg;

  @NonNull
  public final TextView seasonDesc;

  @NonNull
  public final LinearLayout seasonsLayout;

  private SeasonsCollectionBinding(@NonNull FrameLayout rootView, @NonNull Button collectionBtn,
      @NonNull FrameLayout collectionLayout, @NonNull ImageView collectionImg,
      @NonNull TextView seasonDesc, @NonNull LinearLayout seasonsLayout) {
    this.rootView = rootView;
    this.collectionBtn = collectionBtn;
    this.collectionLayout = collectionLayout;
    this.collectionImg = collectionImg;
    this.seasonDesc = seasonDesc;
    this.seasonsLayout = seasonsLayout;
  }

  @NonNull
  public static SeasonsCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.collection_btn;
      Button collectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectionBtn == null) {
        break missingId;
      }

      // No lookup here, because the root doubles as collectionLayout. The cast runs after
      // collection_btn is found, so a root of the wrong class throws ClassCastException unless the
      // button was already missing.
      FrameLayout collectionLayout = (FrameLayout) rootView;

      id = R.id.collection_img;
      ImageView collectionImg = ViewBindings.findChildViewById(rootView, id);
      if (collectionImg == null) {
        break missingId;
      }

      id = R.id.season_desc;
      TextView seasonDesc = ViewBindings.findChildViewById(rootView, id);
      if (seasonDesc == null) {
        break missingId;
      }

      id = R.id.seasons_layout;
      LinearLayout seasonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonsLayout == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so two fields point at the one FrameLayout.
      return new SeasonsCollectionBinding((FrameLayout) rootView, collectionBtn, collectionLayout,
          collectionImg, seasonDesc, seasonsLayout);
    }
    // id is never the root's id, since the root is not looked up; a missing season_desc, for
    // example, yields that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
