/*
 * Binds a user rating view whose root LinearLayout also serves as rootLayout, and whose only
 * looked-up child is user_rating_txt. bind throws a NullPointerException naming that id if it is
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

public final class UserRatingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView userRatingTxt;

  private UserRatingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView userRatingTxt) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.userRatingTxt = userRatingTxt;
  }

  @NonNull
  public static UserRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong class throws ClassCastException
      // even when the text view exists.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.user_rating_txt;
      TextView userRatingTxt = ViewBindings.findChildViewById(rootView, id);
      if (userRatingTxt == null) {
        break missingId;
      }

      // rootView and rootLayout end up as the same object.
      return new UserRatingBinding((LinearLayout) rootView, rootLayout, userRatingTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
