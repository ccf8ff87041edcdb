/*
 * Wraps a layout whose only bound view is its RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

public final class RelativeRootBinding {
  private final RelativeLayout rootLayout;

  private RelativeRootBinding(RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  public static RelativeRootBinding bind(View rootView) {
    // Null is rejected with its own message before the cast; a non-null root of another type
    // throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RelativeRootBinding((RelativeLayout) rootView);
  }
}
