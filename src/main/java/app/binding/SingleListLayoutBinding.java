/*
 * Binds the single_list_layout row. inflate expands the resource, optionally attaches it to
 * parent, and passes it to bind. bind finds list_img and list_txt, casts the root to LinearLayout,
 * and builds the holder. If either child is missing, bind throws a NullPointerException naming
 * that id. list_img is checked first, so it is the one named when both are absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

public final class SingleListLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listImg;

  @NonNull
  public final TextView listTxt;

  private SingleListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView listImg,
      @NonNull TextView listTxt) {
    this.rootView = rootView;
    this.listImg = listImg;
    this.listTxt = listTxt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. attachToParent true with a null parent fails at
    // addView before any binding.
    View root = inflater.inflate(R.layout.single_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleListLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_img;
      ImageView listImg = ViewBindings.findChildViewById(rootView, id);
      if (listImg == null) {
        break missingId;
      }

      id = R.id.list_txt;
      TextView listTxt = ViewBindings.findChildViewById(rootView, id);
      if (listTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // lookups succeeded.
      return new SingleListLayoutBinding((LinearLayout) rootView, listImg, listTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
