/*
 * Declares the typed view fields and variables of the series detail screen's data binding. The
 * constructor receives every view and included-layout binding and stores each in a matching final
 * field, so screen code reads views through these fields instead of looking them up by id. The
 * four variables viewState, omdb, movie and newMovie are set only through abstract setters that a
 * subclass must implement.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodels.MovieDetailViewModel;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.dornelix.spartly.pojo.moviedetail.OMDB;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

/**
 * Abstract holder for the series detail layout's (activity_series_details) views and for the
 * bindings of its included layouts. Subclasses implement the variable setters below.
 */
public abstract class ActivitySeriesDetailsBinding extends ViewDataBinding {
    /**
     * This annotation applies to castBody, the field after the comment. It is the only
     * nullable view here, so callers must check it before use.
     */
    @Nullable
    // views
    public final CastListBinding castBody;
    /**
     * Fields whose type ends in Binding, such as castBody, links, ratingInfo, header,
     * recommendedBody, seriesSomeFacts, similar, trailerBody, userRating and seasons, hold
     * bindings of included layouts rather than views, and their own fields reach the views inside
     * them.
     */
    @NonNull
    public final TextView networksTxt;
    @NonNull
    public final LinearLayout infoLayout;
    /**
     * fabMenu comes from the clans fab library, as do instagramButton and shareButton, which are
     * that library's FloatingActionButton rather than the AndroidX one.
     */
    @NonNull
    public final FloatingActionMenu fabMenu;
    @NonNull
    public final FooterBinding links;
    /**
     * links is a FooterBinding while footerFrame is a plain FrameLayout; they are separate fields
     * and setting up one does not touch the other.
     */
    @NonNull
    public final RatingInfoBinding ratingInfo;
    @NonNull
    public final MediaHeaderBinding header;
    @NonNull
    public final TextView overviewTxt;
    @NonNull
    public final LinearLayout ratingsLayout;
    @NonNull
    public final TextView imdbRatingTxt;
    @NonNull
    public final TextView firstAirDateTxt;
    @NonNull
    public final FrameLayout adContainer;
    /**
     * networkRv is only stored here, and no adapter or layout manager is attached by this class.
     */
    @NonNull
    public final RecyclerView networkRv;
    @NonNull
    public final TextView runtimeTxt;
    @NonNull
    public final LinearLayout rateButton;
    @NonNull
    public final RecyclerRootBinding recommendedBody;
    @NonNull
    public final FloatingActionButton instagramButton;
    @NonNull
    public final TextView voteAverageTxt;
    /**
     * seriesSomeFacts and seasons are the series-specific included layouts; the other included
     * bindings have their own binding types.
     */
    @NonNull
    public final SeriesSomeFactsBinding seriesSomeFacts;
    @NonNull
    public final FloatingActionButton shareButton;
    @NonNull
    public final SimilarMoviesBinding similar;
    @NonNull
    public final TextView rottenTomatoesTxt;
    @NonNull
    public final TrailersTabBinding trailerBody;
    @NonNull
    public final UserRatingBinding userRating;
    @NonNull
    public final SeasonsCollectionBinding seasons;
    @NonNull
    public final LinearLayout galleryButton;
    @NonNull
        public final FrameLayout footerFrame;
    /**
     * removeFavouriteButton and addFavouriteButton are two separate views; this class does not
     * toggle their visibility.
     */
    @NonNull
    public final LinearLayout removeFavouriteButton;
    @NonNull
    public final LinearLayout addFavouriteButton;
    // variables
    protected MovieDetailViewModel viewState;

    /**
     * localFieldCount is passed straight to ViewDataBinding. The view arguments are assigned to
     * fields in the listed order. Several neighbours share a type, TextView or LinearLayout, so
     * passing them out of order still compiles.
     */
    protected ActivitySeriesDetailsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , CastListBinding castBody
        , TextView networksTxt
        , LinearLayout infoLayout
        , FloatingActionMenu fabMenu
        , FooterBinding links
        , RatingInfoBinding ratingInfo
        , MediaHeaderBinding header
        , TextView overviewTxt
        , LinearLayout ratingsLayout
        , TextView imdbRatingTxt
        , TextView firstAirDateTxt
        , FrameLayout adContainer
        , RecyclerView networkRv
        , TextView runtimeTxt
        , LinearLayout rateButton
        , RecyclerRootBinding recommendedBody
        , FloatingActionButton instagramButton
        , TextView voteAverageTxt
        , SeriesSomeFactsBinding seriesSomeFacts
        , FloatingActionButton shareButton
        , SimilarMoviesBinding similar
        , TextView rottenTomatoesTxt
        , TrailersTabBinding trailerBody
        , UserRatingBinding userRating
        , SeasonsCollectionBinding seasons
        , LinearLayout galleryButton
        , FrameLayout footerFrame
        , LinearLayout removeFavouriteButton
        , LinearLayout addFavouriteButton

    ) {
        // super must run first, and the binding component, root view and localFieldCount pass
        // through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.castBody = castBody;
        this.networksTxt = networksTxt;
        this.infoLayout = infoLayout;
        this.fabMenu = fabMenu;
        this.links = links;
        this.ratingInfo = ratingInfo;
        this.header = header;
        this.overviewTxt = overviewTxt;
        this.ratingsLayout = ratingsLayout;
        this.imdbRatingTxt = imdbRatingTxt;
        this.firstAirDateTxt = firstAirDateTxt;
        this.adContainer = adContainer;
        this.networkRv = networkRv;
        this.runtimeTxt = runtimeTxt;
        this.rateButton = rateButton;
        this.recommendedBody = recommendedBody;
        this.instagramButton = instagramButton;
        this.voteAverageTxt = voteAverageTxt;
        this.seriesSomeFacts = seriesSomeFacts;
        this.shareButton = shareButton;
        this.similar = similar;
        this.rottenTomatoesTxt = rottenTomatoesTxt;
        this.trailerBody = trailerBody;
        this.userRating = userRating;
        this.seasons = seasons;
        this.galleryButton = galleryButton;
        this.footerFrame = footerFrame;
        this.removeFavouriteButton = removeFavouriteButton;
        this.addFavouriteButton = addFavouriteButton;
    }
    /**
     * Every variable is nullable, so binding expressions that use viewState, omdb, movie or
     * newMovie must tolerate null.
     */
    public abstract void setViewState(@Nullable MovieDetailViewModel viewState);

    /**
     * Each setter is abstract, so how a new value is stored and whether the layout refreshes is
     * decided entirely by the subclass.
     */
    public abstract void setOmdb(@Nullable OMDB omdb);
    /**
     * omdb, movie and newMovie have no initializers, so they stay null until the matching setter
     * is called.
     */
    @Nullable
    protected OMDB omdb;

    /**
     * movie and newMovie are separate variables of the same type, Movie. The compiler will not
     * catch one being set where the other was meant.
     */
    public abstract void setMovie(@Nullable Movie movie);
    @Nullable
    protected Movie movie;

    public abstract void setNewMovie(@Nullable Movie newMovie);
    @Nullable
    protected Movie newMovie;
}
