/*
 * Looks up the seven child views of an account panel under an already inflated root and keeps them
 * in public final fields, so callers reach each view without searching again. The constructor is
 * private and the class has no inflate method, so the caller must inflate the layout itself and
 * pass its root to bind. bind either returns an instance with every field filled or throws.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountPanelBinding {
  private final RelativeLayout rootLayout;

  public final RelativeLayout accountWrapper;

  public final LinearLayout signinWrapper;

  public final TextView nameTxt;

  public final TextView signInBelowTxt;

  public final TextView signInTxt;

  public final CircleImageView userImg;

  public final TextView usernameTxt;

  private AccountPanelBinding(RelativeLayout rootLayout,
      RelativeLayout accountWrapper, LinearLayout signinWrapper,
      TextView nameTxt, TextView signInBelowTxt, TextView signInTxt,
      CircleImageView userImg, TextView usernameTxt) {
    this.rootLayout = rootLayout;
    this.accountWrapper = accountWrapper;
    this.signinWrapper = signinWrapper;
    this.nameTxt = nameTxt;
    this.signInBelowTxt = signInBelowTxt;
    this.signInTxt = signInTxt;
    this.userImg = userImg;
    this.usernameTxt = usernameTxt;
  }

  /**
   * Before each lookup the shared local id is set to that view's id, and then the search runs
   * beneath rootView. A null result breaks out of the labeled block with id still naming the
   * missing view. For example, if ll_account_wrapper and ll_signin_wrapper are found but name_txt
   * is not, id holds R.id.name_txt when control reaches the throw.
   */
  public static AccountPanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ll_account_wrapper;
      RelativeLayout accountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (accountWrapper == null) {
        break missingId;
      }

      id = R.id.ll_signin_wrapper;
      LinearLayout signinWrapper = ViewBindings.findChildViewById(rootView, id);
      if (signinWrapper == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.sign_in_below_txt;
      TextView signInBelowTxt = ViewBindings.findChildViewById(rootView, id);
      if (signInBelowTxt == null) {
        break missingId;
      }

      id = R.id.sign_in_txt;
      TextView signInTxt = ViewBindings.findChildViewById(rootView, id);
      if (signInTxt == null) {
        break missingId;
      }

      id = R.id.user_imgview;
      CircleImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.username_txt;
      TextView usernameTxt = ViewBindings.findChildViewById(rootView, id);
      if (usernameTxt == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here, after all the lookups have succeeded.
      return new AccountPanelBinding((RelativeLayout) rootView, accountWrapper, signinWrapper,
          nameTxt, signInBelowTxt, signInTxt, userImg, usernameTxt);
    }
    // Reached only through a break; it turns the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
