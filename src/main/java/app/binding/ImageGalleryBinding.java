/*
 * Binds the image gallery screen, holding its pager, a position label and the root FrameLayout.
 * bind resolves the pager and the label, throwing if either is absent. The root is stored twice,
 * once privately for getRoot and once as the public container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.dornelix.spartly.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the activity_image_gallery.xml layout.
 */
public final class ImageGalleryBinding {
  private final FrameLayout rootView;
  public final FrameLayout container;
  public final TextView positionText;
  public final ViewPager2 viewPager;

  /**
   * Parameter order here differs from field declaration order, with viewPager before container, so
   * call sites must match this signature and not the field list.
   */
  private ImageGalleryBinding(
    FrameLayout rootView,
    ViewPager2 viewPager,
    FrameLayout container,
    TextView positionText
  ) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.container = container;
    this.positionText = positionText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, the form used for an activity's content view.
   */
  public static ImageGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageGalleryBinding inflate(
    LayoutInflater inflater,
    ViewGroup parent,
    boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.activity_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageGalleryBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.gallery_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // container is the root itself cast to FrameLayout, not a looked-up child; the cast runs
      // after the pager lookup succeeds, so a wrong root type still throws even though
      // position_txt has not been checked yet.
      FrameLayout container = (FrameLayout) rootView;
      id = R.id.position_txt;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      // rootView and container end up as the same object.
      return new ImageGalleryBinding((FrameLayout) rootView, viewPager, container, positionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
