/*
 * Binds a date row made of a RelativeLayout root with two text views, the date and its
 * release-date type. inflate creates the row and bind resolves the two children. bind throws on
 * the first one missing, so a returned binding has both text views set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornelix.spartly.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the single_date_layout.xml layout.
 */
public final class SingleDateBinding {
  private final RelativeLayout rootView;
  public final TextView dateText;
  public final TextView releaseDateTypeText;

  private SingleDateBinding(
    RelativeLayout rootView,
    TextView dateText,
    TextView releaseDateTypeText
  ) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.releaseDateTypeText = releaseDateTypeText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SingleDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached, then added to the parent only when attachToParent is true;
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.single_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleDateBinding bind(View rootView) {
    int id;
    // date is checked before release_date_type. If date is present but release_date_type is
    // missing, id still holds release_date_type when the block ends, and the message names it.
    missingId:
    {
      id = R.id.date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.release_date_type;
      TextView releaseDateTypeText = ViewBindings.findChildViewById(rootView, id);
      if (releaseDateTypeText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after both lookups succeed.
      return new SingleDateBinding((RelativeLayout) rootView, dateText, releaseDateTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
