/*
 * Abstract data-binding base that exposes a LinearLayout and a RecyclerView as public fields for a
 * concrete subclass to fill.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerRootBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public final LinearLayout rootLayout;

  /**
   * Unlike CastListBinding, this takes the LinearLayout argument before the RecyclerView.
   */
  protected RecyclerRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

}
