/*
 * Gives typed access to the code-entry screen's root and its two child views, a text field and a
 * label, so callers skip repeated id lookups. inflate builds the view tree and hands the root to
 * bind. bind looks up each required child and either returns a binding or throws. So every
 * instance it returns holds both children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornelix.spartly.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the fragment_enter_code.xml layout.
 */
public final class EnterCodeFragmentBinding {
  private final ConstraintLayout rootView;
  public final EditText codeEditText;
  public final TextView enterCodeText;

  private EnterCodeFragmentBinding(
    ConstraintLayout rootView,
    EditText codeEditText,
    TextView enterCodeText
  ) {
    this.rootView = rootView;
    this.codeEditText = codeEditText;
    this.enterCodeText = enterCodeText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EnterCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching so the parent still supplies layout params, then
    // added by hand only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EnterCodeFragmentBinding bind(View rootView) {
    int id;
    // A failed lookup leaves this labeled block with id still set to that lookup's id; for
    // example, if code_edittext is found but enter_code_txt is not, the message below names
    // enter_code_txt.
    missingId:
    {
      id = R.id.code_edittext;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.enter_code_txt;
      TextView enterCodeText = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeText == null) {
        break missingId;
      }

      return new EnterCodeFragmentBinding((ConstraintLayout) rootView, codeEditText,
          enterCodeText);
    }
    // getResourceName turns the numeric id back into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
