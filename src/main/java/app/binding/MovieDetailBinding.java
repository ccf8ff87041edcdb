package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.MovieDetailViewModel;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.dornelix.spartly.pojo.moviedetail.OMDB;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

/**
 * Abstract data binding for the movie detail layout. Views arrive through the constructor rather
 * than by lookup. The four setters belong to the concrete subclass. Fields such as castList,
 * footer and ratingDialog are bindings of included layouts, not plain views.
 */
public abstract class MovieDetailBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RatingDialogBinding ratingDialog;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CastListBinding castList;

  @NonNull
  public final CollectionFrameBinding collectionFrame;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final FooterBinding footer;

  @NonNull
  public final RatingInfoBinding ratingInfo;

  @NonNull
  public final MediaHeaderBinding mediaHeader;

  @NonNull
  public final TextView infoTxt;

  @NonNull
  public final MovieDetailBinding3 movieDetail3;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerRootBinding recyclerRoot;

  @NonNull
  public final TextView footerTxt;

  @NonNull
  public final FloatingActionButton fabFirst;

  @NonNull
  public final TextView fabTxt;

  @NonNull
  public final FloatingActionButton fabSecond;

  @NonNull
  public final SimilarMoviesBinding similarMovies;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TrailersTabBinding trailersTab;

  @NonNull
  public final UserRatingBinding userRating;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final LinearLayout castLayout;

  @NonNull
  public final LinearLayout extraLayout;

  /**
   * mNewMovie and mMovie are separate Movie fields with separate setters. Setting one here does
   * not touch the other. All four start null until their setter runs.
   */
  protected Movie mNewMovie;

  protected MovieDetailViewModel mViewModel;

  protected Movie mMovie;

  protected OMDB mOmdb;

  /**
   * Every reference is stored as given with no null check, despite the NonNull fields. Callers
   * must pass each view and included binding. The first three arguments go unchanged to
   * ViewDataBinding.
   */
  protected MovieDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, RatingDialogBinding ratingDialog, TextView titleTxt,
      LinearLayout contentLayout, CastListBinding castList, CollectionFrameBinding collectionFrame,
      FloatingActionMenu fabMenu, FooterBinding footer, RatingInfoBinding ratingInfo,
      MediaHeaderBinding mediaHeader, TextView infoTxt, MovieDetailBinding3 movieDetail3,
      FrameLayout adContainer, LinearLayout bottomLayout, RecyclerRootBinding recyclerRoot,
      TextView footerTxt, FloatingActionButton fabFirst, TextView fabTxt,
      FloatingActionButton fabSecond, SimilarMoviesBinding similarMovies, ImageView backImg,
      TrailersTabBinding trailersTab, UserRatingBinding userRating, LinearLayout ratingLayout,
      FrameLayout nativeAd, LinearLayout castLayout, LinearLayout extraLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.ratingDialog = ratingDialog;
    this.titleTxt = titleTxt;
    this.contentLayout = contentLayout;
    this.castList = castList;
    this.collectionFrame = collectionFrame;
    this.fabMenu = fabMenu;
    this.footer = footer;
    this.ratingInfo = ratingInfo;
    this.mediaHeader = mediaHeader;
    this.infoTxt = infoTxt;
    this.movieDetail3 = movieDetail3;
    this.adContainer = adContainer;
    this.bottomLayout = bottomLayout;
    this.recyclerRoot = recyclerRoot;
    this.footerTxt = footerTxt;
    this.fabFirst = fabFirst;
    this.fabTxt = fabTxt;
    this.fabSecond = fabSecond;
    this.similarMovies = similarMovies;
    this.backImg = backImg;
    this.trailersTab = trailersTab;
    this.userRating = userRating;
    this.ratingLayout = ratingLayout;
    this.nativeAd = nativeAd;
    this.castLayout = castLayout;
    this.extraLayout = extraLayout;
  }

  /**
   * Accepts null, per its annotation. The same holds for the other three setters.
   */
  public abstract void setNewMovie(@Nullable Movie newMovie);

  public abstract void setViewModel(@Nullable MovieDetailViewModel viewModel);

  public abstract void setMovie(@Nullable Movie movie);

  public abstract void setOmdb(@Nullable OMDB omdb);
}
