/*
 * Abstract data-binding base for the movie facts block. It holds the block's container, five fact
 * TextViews and the release-dates list as final fields, plus three protected slots for the bound
 * variables. A concrete subclass passes the views in through the constructor and implements the
 * three setters. Callers push a Movie, an OMDB record and the view model, and the data-binding
 * pass then updates the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodels.MovieDetailViewModel;
import com.dornelix.spartly.pojo.moviedetail.OMDB;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

/**
 * Data-binding base of the movie facts block (movie_some_facts): the views MovieDetailActivity
 * fills and the three variables the detail binding pushes in.
 */
public abstract class MovieSomeFactsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView directorText;

  @NonNull
  public final TextView writerText;

  @NonNull
  public final TextView languagesText;

  @NonNull
  public final TextView companiesText;

  @NonNull
  public final TextView countriesText;

  @NonNull
  public final RecyclerView releaseDatesList;

  /**
   * Slots for the three bound variables, protected so the concrete binding can read and write
   * them; every setter accepts null.
   */
  protected Movie mMovie;

  protected OMDB mOmdb;

  protected MovieDetailViewModel mViewModel;

  protected MovieSomeFactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoLayout, TextView directorText, TextView writerText, TextView languagesText,
      TextView companiesText, TextView countriesText, RecyclerView releaseDatesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
    this.directorText = directorText;
    this.writerText = writerText;
    this.languagesText = languagesText;
    this.companiesText = companiesText;
    this.countriesText = countriesText;
    this.releaseDatesList = releaseDatesList;
  }

  public abstract void setMovie(@Nullable Movie movie);

  public abstract void setOmdb(@Nullable OMDB omdb);

  public abstract void setViewModel(@Nullable MovieDetailViewModel viewModel);
}
