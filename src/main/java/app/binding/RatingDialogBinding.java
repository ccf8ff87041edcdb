/*
 * Gathers the controls of a rating dialog layout under a LinearLayout root: a rating bar with its
 * number label, a message field, cancel and submit buttons, and a watched control. bind is the
 * only entry point, so the caller inflates the layout first. bind either returns every control or
 * throws NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

public final class RatingDialogBinding {
  private final LinearLayout rootLayout;

  public final LinearLayout contentLayout;

  public final Button cancelBtn;

  public final EditText messageEdit;

  public final TextView ratingNoTxt;

  public final RatingBar ratingBar;

  public final Button submitBtn;

  public final TextView watchedBtn;

  private RatingDialogBinding(LinearLayout rootLayout, LinearLayout contentLayout, Button cancelBtn,
      EditText messageEdit, TextView ratingNoTxt, RatingBar ratingBar, Button submitBtn,
      TextView watchedBtn) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.cancelBtn = cancelBtn;
    this.messageEdit = messageEdit;
    this.ratingNoTxt = ratingNoTxt;
    this.ratingBar = ratingBar;
    this.submitBtn = submitBtn;
    this.watchedBtn = watchedBtn;
  }

  public static RatingDialogBinding bind(View view) {
    int id;
    missingId: {
      // The root itself serves as contentLayout and is also passed as rootLayout. The cast throws
      // ClassCastException before any lookup when the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) view;

      // Lookups run in the order cancel_btn, message_edittext, rating_no_txt, ratingbar_movie,
      // submit_btn, watched_btn. id keeps the last one tried, so a dialog missing both submit_btn
      // and watched_btn reports submit_btn.
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(view, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.message_edittext;
      EditText messageEdit = ViewBindings.findChildViewById(view, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.rating_no_txt;
      TextView ratingNoTxt = ViewBindings.findChildViewById(view, id);
      if (ratingNoTxt == null) {
        break missingId;
      }

      id = R.id.ratingbar_movie;
      RatingBar ratingBar = ViewBindings.findChildViewById(view, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(view, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.watched_btn;
      TextView watchedBtn = ViewBindings.findChildViewById(view, id);
      if (watchedBtn == null) {
        break missingId;
      }

      return new RatingDialogBinding(contentLayout, contentLayout, cancelBtn, messageEdit,
          ratingNoTxt, ratingBar, submitBtn, watchedBtn);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
