/*
 * Wraps the three link TextViews of an already inflated footer view in a holder whose fields never
 * change. bind is the only way to build one. It looks up each child by id and throws if any is
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

/**
 * View binding of the detail screens' links footer (footer.xml, included as footer_include):
 * IMDb, TMDB and official-site links. Like the other include bindings it has no inflate and binds
 * onto the included root.
 */
public final class FooterBinding {
  /**
   * All three fields are non-null once bind returns, because bind throws before it reaches the
   * constructor if any lookup fails.
   */
  @NonNull
  public final TextView imdbButton;

  @NonNull
  public final TextView officialSiteButton;

  @NonNull
  public final TextView tmdbButton;

  private FooterBinding(@NonNull TextView imdbButton, @NonNull TextView officialSiteButton,
      @NonNull TextView tmdbButton) {
    this.imdbButton = imdbButton;
    this.officialSiteButton = officialSiteButton;
    this.tmdbButton = tmdbButton;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up. After a break it therefore names the view that was
    // not found, which the message below reports.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. Only the path where
    // all three views are found returns from inside it.
    missingId: {
      id = R.id.imdb_button;
      TextView imdbButton = ViewBindings.findChildViewById(rootView, id);
      if (imdbButton == null) {
        break missingId;
      }

      id = R.id.official_site_button;
      TextView officialSiteButton = ViewBindings.findChildViewById(rootView, id);
      if (officialSiteButton == null) {
        break missingId;
      }

      id = R.id.tmdb_button;
      TextView tmdbButton = ViewBindings.findChildViewById(rootView, id);
      if (tmdbButton == null) {
        break missingId;
      }

      return new FooterBinding(imdbButton, officialSiteButton, tmdbButton);
    }
    // getResourceName turns the numeric id into its resource name. A missing tmdb_button, for
    // example, is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
