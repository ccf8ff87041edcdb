/*
 * View binding for the collection card. bind looks up each child view by id under the given root
 * and returns an instance holding them, or throws naming the first missing id. The root itself is
 * cast to FrameLayout and becomes collectionLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

/**
 * View binding of the movie screen's collection card (collection_frame.xml, included as
 * collection_frame_include). Binds onto the included root.
 */
public final class CollectionFrameBinding {
  @NonNull
  public final FrameLayout collectionLayout;

  @NonNull
  public final ImageView collectionBackdrop;

  @NonNull
  public final TextView collectionNameText;

  @NonNull
  public final TextView collectionPartsText;

  @NonNull
  public final Button viewCollectionButton;

  private CollectionFrameBinding(@NonNull FrameLayout collectionLayout,
      @NonNull ImageView collectionBackdrop, @NonNull TextView collectionNameText,
      @NonNull TextView collectionPartsText, @NonNull Button viewCollectionButton) {
    this.collectionLayout = collectionLayout;
    this.collectionBackdrop = collectionBackdrop;
    this.collectionNameText = collectionNameText;
    this.collectionPartsText = collectionPartsText;
    this.viewCollectionButton = viewCollectionButton;
  }

  @NonNull
  public static CollectionFrameBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup breaks out of missingId on null and skips the return, so leaving the block
    // always means a required view was missing.
    missingId: {
      id = R.id.collection_backdrop_img;
      ImageView collectionBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (collectionBackdrop == null) {
        break missingId;
      }

      id = R.id.collection_name_txt;
      TextView collectionNameText = ViewBindings.findChildViewById(rootView, id);
      if (collectionNameText == null) {
        break missingId;
      }

      id = R.id.collection_parts_txt;
      TextView collectionPartsText = ViewBindings.findChildViewById(rootView, id);
      if (collectionPartsText == null) {
        break missingId;
      }

      id = R.id.view_collection_btn;
      Button viewCollectionButton = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionButton == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new CollectionFrameBinding((FrameLayout) rootView, collectionBackdrop,
          collectionNameText, collectionPartsText, viewCollectionButton);
    }
    // getResourceName turns the numeric id back into its resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
