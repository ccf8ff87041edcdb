/*
 * Abstract data binding for a layout with a label TextView and a divider View; the protected text
 * field holds the bound string, and subclasses implement setText.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {
  protected String text;

  public final View divider;

  public final TextView label;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.label = label;
  }

  public abstract void setText(String text);
}
