/*
 * Declares the movie detail screen's data binding. It is a ViewDataBinding subclass that only
 * stores the views and nested bindings handed to its constructor. The binding component, root and
 * local field count go to ViewDataBinding, and everything else becomes a final field. It also
 * declares four protected variables: two Movie values, an OMDB record and a view model. Each
 * variable has an abstract setter of the same type, and nothing in this class reads or writes
 * those variables.
 */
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
 * than by lookup. The four setters belong to the concrete subclass. Fields such as castBody,
 * links and bottomSheet are bindings of included layouts, not plain views.
 */
public abstract class MovieDetailBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RatingDialogBinding bottomSheet;

  @NonNull
  public final TextView budgetText;

  @NonNull
  public final LinearLayout budgetBar;

  @NonNull
  public final CastListBinding castBody;

  @NonNull
  public final CollectionFrameBinding collectionSection;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final FooterBinding links;

  @NonNull
  public final RatingInfoBinding ratingInfo;

  @NonNull
  public final MediaHeaderBinding header;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final MovieSomeFactsBinding movieSomeFacts;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout rateButton;

  @NonNull
  public final RecyclerRootBinding recommendedBody;

  @NonNull
  public final TextView releaseDateTxt;

  /**
   * instagramButton and shareButton use the FloatingActionButton from the same
   * com.github.clans.fab library as fabMenu, not the Material Components one.
   */
  @NonNull
  public final FloatingActionButton instagramButton;

  @NonNull
  public final TextView revenueText;

  @NonNull
  public final FloatingActionButton shareButton;

  @NonNull
  public final SimilarMoviesBinding similar;

  @NonNull
  public final ImageView streamOnlineButton;

  @NonNull
  public final TrailersTabBinding trailerBody;

  @NonNull
  public final UserRatingBinding userRating;

  @NonNull
  public final LinearLayout galleryButton;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final LinearLayout removeFavouriteButton;

  @NonNull
  public final LinearLayout addFavouriteButton;

  /**
   * Same type as mMovie but a separate variable with its own setter. Nothing in this class assigns
   * either one.
   */
  protected Movie mNewMovie;

  protected MovieDetailViewModel mViewModel;

  protected Movie mMovie;

  protected OMDB mOmdb;

  protected MovieDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, RatingDialogBinding bottomSheet, TextView budgetText,
      LinearLayout budgetBar, CastListBinding castBody, CollectionFrameBinding collectionSection,
      FloatingActionMenu fabMenu, FooterBinding links, RatingInfoBinding ratingInfo,
      MediaHeaderBinding header, TextView titleTxt, MovieSomeFactsBinding movieSomeFacts,
      FrameLayout adContainer, LinearLayout rateButton, RecyclerRootBinding recommendedBody,
      TextView releaseDateTxt, FloatingActionButton instagramButton, TextView revenueText,
      FloatingActionButton shareButton, SimilarMoviesBinding similar, ImageView streamOnlineButton,
      TrailersTabBinding trailerBody, UserRatingBinding userRating, LinearLayout galleryButton,
      FrameLayout nativeAd, LinearLayout removeFavouriteButton, LinearLayout addFavouriteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.bottomSheet = bottomSheet;
    this.budgetText = budgetText;
    this.budgetBar = budgetBar;
    this.castBody = castBody;
    this.collectionSection = collectionSection;
    this.fabMenu = fabMenu;
    this.links = links;
    this.ratingInfo = ratingInfo;
    this.header = header;
    this.titleTxt = titleTxt;
    this.movieSomeFacts = movieSomeFacts;
    this.adContainer = adContainer;
    this.rateButton = rateButton;
    this.recommendedBody = recommendedBody;
    this.releaseDateTxt = releaseDateTxt;
    this.instagramButton = instagramButton;
    this.revenueText = revenueText;
    this.shareButton = shareButton;
    this.similar = similar;
    this.streamOnlineButton = streamOnlineButton;
    this.trailerBody = trailerBody;
    this.userRating = userRating;
    this.galleryButton = galleryButton;
    this.nativeAd = nativeAd;
    this.removeFavouriteButton = removeFavouriteButton;
    this.addFavouriteButton = addFavouriteButton;
  }

  public abstract void setNewMovie(@Nullable Movie newMovie);

  public abstract void setViewModel(@Nullable MovieDetailViewModel viewModel);

  public abstract void setMovie(@Nullable Movie movie);

  /**
   * Takes the OMDB record type, which is distinct from the Movie type used by setMovie and
   * setNewMovie.
   */
  public abstract void setOmdb(@Nullable OMDB omdb);
}
