package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding. It contains references to the views in the layout file "single_trailer_item.xml".
 */
public final class SingleTrailerItemBinding {
  /**
   * The view hierarchy is a tree of views. This member stores the root of this tree.
   */
  private final LinearLayout rootView;

  public final TextView videoNameText;

  public final ImageView youtubeThumb;

  private SingleTrailerItemBinding(LinearLayout rootView,
      TextView videoNameText, ImageView youtubeThumb) {
    this.rootView = rootView;
    this.videoNameText = videoNameText;
    this.youtubeThumb = youtubeThumb;
  }

  /**
   * @return The root of the view hierarchy associated with this binding.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Binds a "single_trailer_item" tree. video_name is looked up before youtube_thumb. A null
   * result throws NullPointerException naming that id, and the root must be a LinearLayout.
   */
  public static SingleTrailerItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps the error message in step with the lookup that failed.
      id = R.id.video_name;
      TextView videoNameText = ViewBindings.findChildViewById(rootView, id);
      if (videoNameText == null) {
        break missingId;
      }

      id = R.id.youtube_thumb;
      ImageView youtubeThumb = ViewBindings.findChildViewById(rootView, id);
      if (youtubeThumb == null) {
        break missingId;
      }

      return new SingleTrailerItemBinding((LinearLayout) rootView, videoNameText, youtubeThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SingleTrailerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The view is added only when attachToParent is true, and that case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.single_trailer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
