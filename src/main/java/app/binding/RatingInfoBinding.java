/*
 * Binds a rating block rooted in a RelativeLayout to its genre row, RatingBar and votes text. bind
 * is the only entry point and takes a view already inflated elsewhere. It throws a
 * NullPointerException naming the first of the three ids it fails to find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

public final class RatingInfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout genreLl;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView votesTxt;

  private RatingInfoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout genreLl,
      @NonNull RatingBar ratingBar, @NonNull TextView votesTxt) {
    this.rootView = rootView;
    this.genreLl = genreLl;
    this.ratingBar = ratingBar;
    this.votesTxt = votesTxt;
  }

  @NonNull
  public static RatingInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.genre_ll;
      LinearLayout genreLl = ViewBindings.findChildViewById(rootView, id);
      if (genreLl == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.votes_txt;
      TextView votesTxt = ViewBindings.findChildViewById(rootView, id);
      if (votesTxt == null) {
        break missingId;
      }

      // All three views were found, and a root that is not a RelativeLayout makes the cast throw
      // ClassCastException.
      return new RatingInfoBinding((RelativeLayout) rootView, genreLl, ratingBar, votesTxt);
    }
    // Only reached via break, so id names the failing lookup, e.g. R.id.votes_txt when just the
    // votes text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
