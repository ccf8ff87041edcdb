/*
 * Abstract data-binding base for a layout with a LinearLayout and a RecyclerView, both exposed as
 * public fields; CastListBindingImpl fills them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CastListBinding extends ViewDataBinding {

  public final LinearLayout castLayout;

  public final RecyclerView castRv;

  /**
   * The argument order puts the RecyclerView before the LinearLayout, the reverse of the field
   * order.
   */
  protected CastListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView castRv, LinearLayout castLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castRv = castRv;
    this.castLayout = castLayout;
  }

}
