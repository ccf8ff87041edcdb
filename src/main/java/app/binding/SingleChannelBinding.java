/*
 * Binds a single channel item made of a RelativeLayout root and one image. inflate creates it and
 * bind resolves the image, throwing when the image id is absent. So a returned binding always
 * holds a non-null image.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dornelix.spartly.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the single_channel.xml layout.
 */
public final class SingleChannelBinding {
  private final RelativeLayout rootView;
  public final ImageView image;

  private SingleChannelBinding(RelativeLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SingleChannelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The item is inflated unattached so the parent still supplies layout params, and it is added
    // by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.single_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleChannelBinding bind(View rootView) {
    int id;
    // There is one lookup here, so any exception always names img.
    missingId:
    {
      id = R.id.img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new SingleChannelBinding((RelativeLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
