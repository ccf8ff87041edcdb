/*
 * Collects the views of a layout whose CoordinatorLayout root holds a toolbar, a bottom navigation
 * bar, and a switch area with movie and TV genre labels and a TV icon. The class has only bind, so
 * the caller inflates the layout and passes its root in. bind returns a binding with every field
 * filled or throws NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dornelix.spartly.R;

public final class MovieGenreBinding {
  private final CoordinatorLayout rootLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final BottomNavigationView bottomNavigation;

  public final RelativeLayout genreSwitch;

  public final TextView movieGenreTxt;

  public final Toolbar toolbar;

  public final TextView tvGenreTxt;

  public final RelativeLayout tvIcon;

  private MovieGenreBinding(CoordinatorLayout rootLayout,
      CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNavigation,
      RelativeLayout genreSwitch, TextView movieGenreTxt,
      Toolbar toolbar, TextView tvGenreTxt, RelativeLayout tvIcon) {
    this.rootLayout = rootLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.bottomNavigation = bottomNavigation;
    this.genreSwitch = genreSwitch;
    this.movieGenreTxt = movieGenreTxt;
    this.toolbar = toolbar;
    this.tvGenreTxt = tvGenreTxt;
    this.tvIcon = tvIcon;
  }

  public static MovieGenreBinding bind(View rootView) {
    int id;
    missingId: {
      // The root doubles as coordinatorLayout; a root of another type throws ClassCastException
      // here, before any child is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Each lookup records its id first, so a break leaves id on the missing view. For example, a
      // layout lacking only tv_icon passes the first five lookups and reports tv_icon.
      id = R.id.bottom_navigatin_view;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.genre_switch_rl;
      RelativeLayout genreSwitch = ViewBindings.findChildViewById(rootView, id);
      if (genreSwitch == null) {
        break missingId;
      }

      id = R.id.movie_genre_txt;
      TextView movieGenreTxt = ViewBindings.findChildViewById(rootView, id);
      if (movieGenreTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_genre_txt;
      TextView tvGenreTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvGenreTxt == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      RelativeLayout tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      // rootLayout and coordinatorLayout receive the same object.
      return new MovieGenreBinding((CoordinatorLayout) rootView, coordinatorLayout,
          bottomNavigation, genreSwitch, movieGenreTxt, toolbar, tvGenreTxt, tvIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
