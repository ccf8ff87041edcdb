/*
 * Wraps a layout with a single ImageView under a RelativeLayout root. inflate hands the freshly
 * inflated root to bind. bind needs one child, image_view; when it is absent the exception message
 * carries that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

public final class BackgroundPagerImageBinding {
  private final RelativeLayout rootLayout;

  public final ImageView imageView;

  private BackgroundPagerImageBinding(RelativeLayout rootLayout,
      ImageView imageView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }

  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Only the three-argument form exists, so callers must pass the parent and choose whether to
   * attach; true with a null parent throws at addView.
   */
  public static BackgroundPagerImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.background_pager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BackgroundPagerImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new BackgroundPagerImageBinding((RelativeLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
