package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding. It contains references to the views in the layout file "single_streaming_item.xml".
 */
public final class SingleStreamingItemBinding {
  /**
   * The view hierarchy is a tree of views. This member stores the root of this tree.
   */
  private final ConstraintLayout rootView;

  public final TextView mediaTypeText;

  private SingleStreamingItemBinding(ConstraintLayout rootView,
      TextView mediaTypeText) {
    this.rootView = rootView;
    this.mediaTypeText = mediaTypeText;
  }

  /**
   * @return The root of the view hierarchy associated with this binding.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Binds a "single_streaming_item" tree. Its one required view is media_type_txt; if it is
   * missing, a NullPointerException names it. The root must be a ConstraintLayout.
   */
  public static SingleStreamingItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.media_type_txt;
      TextView mediaTypeText = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeText == null) {
        break missingId;
      }

      return new SingleStreamingItemBinding((ConstraintLayout) rootView, mediaTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SingleStreamingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, and the view is added to the parent only when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.single_streaming_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
