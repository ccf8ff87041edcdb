/*
 * Holds the views of a movie info layout and three variable fields for concrete bindings to fill
 * through setMovie, setOmdb and setCast and then apply to the views. The constructor stores nine
 * views and passes the local field count on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodels.MovieDetailViewModel;
import com.dornelix.spartly.pojo.moviedetail.OMDB;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

/**
 * Base for a data-binding layout with three variables: movie, omdb and cast. Subclasses apply them
 * to the views held here.
 */
public abstract class MovieInfoBinding extends ViewDataBinding {
  public final TextView awardsTxt;

  public final RecyclerView castRv;

  public final LinearLayout castContainer;

  public final TextView genreTxt;

  public final TextView plotTxt;

  public final TextView ratingTxt;

  public final TextView runtimeTxt;

  public final TextView titleTxt;

  public final TextView yearTxt;

  /**
   * The last value given to setMovie, kept protected so that subclass binding code can read it
   * during a pass.
   */
  protected Movie mMovie;

  /**
   * The last value given to setOmdb, read by subclass binding code in the same way as mMovie.
   */
  protected OMDB mOmdb;

  /**
   * Named mCast but holds a MovieDetailViewModel, set through setCast.
   */
  protected MovieDetailViewModel mCast;

  /**
   * Views arrive in a different order from the field declarations. Subclasses must pass them in
   * this parameter order or views get swapped.
   */
  protected MovieInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView awardsTxt, TextView titleTxt, TextView yearTxt, TextView genreTxt,
      RecyclerView castRv, LinearLayout castContainer, TextView runtimeTxt, TextView plotTxt,
      TextView ratingTxt) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its per-field observer
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.awardsTxt = awardsTxt;
    this.castRv = castRv;
    this.castContainer = castContainer;
    this.genreTxt = genreTxt;
    this.plotTxt = plotTxt;
    this.ratingTxt = ratingTxt;
    this.runtimeTxt = runtimeTxt;
    this.titleTxt = titleTxt;
    this.yearTxt = yearTxt;
  }

  /**
   * Each subclass decides how storing the value leads to view updates. The base class only
   * declares the three entry points.
   */
  public abstract void setMovie(Movie movie);

  public abstract void setOmdb(OMDB omdb);

  public abstract void setCast(MovieDetailViewModel cast);
}
