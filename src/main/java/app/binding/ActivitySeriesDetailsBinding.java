package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.dornelix.spartly.pojo.moviedetail.OMDB;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

/**
 * Abstract holder for the movie detail layout's views and for the bindings of its included
 * layouts. Subclasses implement the variable setters below.
 */
public abstract class ActivitySeriesDetailsBinding extends ViewDataBinding {
    /**
     * This annotation applies to includedToolbar, the field after the comment. It is the only
     * nullable view here, so callers must check it before use.
     */
    @Nullable
    // views
    public final CastListBinding includedToolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final FloatingActionMenu fabMenu;
    @NonNull
    public final FooterBinding includedHeader;
    @NonNull
    public final RatingInfoBinding includedRatings;
    @NonNull
    public final MediaHeaderBinding includedPlot;
    @NonNull
    public final TextView plotText;
    @NonNull
    public final LinearLayout ratingsLayout;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView genreText;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RecyclerView castRecycler;
    @NonNull
    public final TextView releasedText;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final RecyclerRootBinding includedTrailer;
    @NonNull
    public final FloatingActionButton shareFab;
    @NonNull
    public final TextView runtimeText;
    @NonNull
    public final SeriesSomeFactsBinding includedCrew;
    @NonNull
    public final FloatingActionButton watchlistFab;
    @NonNull
    public final SimilarMoviesBinding includedReviews;
    @NonNull
    public final TextView reviewsText;
    @NonNull
    public final TrailersTabBinding includedSimilar;
    @NonNull
    public final UserRatingBinding includedTrailerExtra;
    @NonNull
    public final SeasonsCollectionBinding includedSeasons;
    @NonNull
    public final LinearLayout seasonsLayout;
    @NonNull
        public final FrameLayout footerFrame;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout extraLayout;
    // variables
    protected app.viewmodels.MovieDetailViewModel viewState;

    /**
     * localFieldCount is passed straight to ViewDataBinding. The view arguments are assigned to
     * fields in the listed order. Several neighbours share a type, TextView or LinearLayout, so
     * passing them out of order still compiles.
     */
    protected ActivitySeriesDetailsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , CastListBinding includedToolbar
        , TextView titleText
        , LinearLayout infoLayout
        , FloatingActionMenu fabMenu
        , FooterBinding includedHeader
        , RatingInfoBinding includedRatings
        , MediaHeaderBinding includedPlot
        , TextView plotText
        , LinearLayout ratingsLayout
        , TextView ratingText
        , TextView genreText
        , FrameLayout contentFrame
        , RecyclerView castRecycler
        , TextView releasedText
        , LinearLayout buttonsLayout
        , RecyclerRootBinding includedTrailer
        , FloatingActionButton shareFab
        , TextView runtimeText
        , SeriesSomeFactsBinding includedCrew
        , FloatingActionButton watchlistFab
        , SimilarMoviesBinding includedReviews
        , TextView reviewsText
        , TrailersTabBinding includedSimilar
        , UserRatingBinding includedTrailerExtra
        , SeasonsCollectionBinding includedSeasons
        , LinearLayout seasonsLayout
        , FrameLayout footerFrame
        , LinearLayout bottomLayout
        , LinearLayout extraLayout

    ) {
        super(bindingComponent, root, localFieldCount);
        this.includedToolbar = includedToolbar;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.fabMenu = fabMenu;
        this.includedHeader = includedHeader;
        this.includedRatings = includedRatings;
        this.includedPlot = includedPlot;
        this.plotText = plotText;
        this.ratingsLayout = ratingsLayout;
        this.ratingText = ratingText;
        this.genreText = genreText;
        this.contentFrame = contentFrame;
        this.castRecycler = castRecycler;
        this.releasedText = releasedText;
        this.buttonsLayout = buttonsLayout;
        this.includedTrailer = includedTrailer;
        this.shareFab = shareFab;
        this.runtimeText = runtimeText;
        this.includedCrew = includedCrew;
        this.watchlistFab = watchlistFab;
        this.includedReviews = includedReviews;
        this.reviewsText = reviewsText;
        this.includedSimilar = includedSimilar;
        this.includedTrailerExtra = includedTrailerExtra;
        this.includedSeasons = includedSeasons;
        this.seasonsLayout = seasonsLayout;
        this.footerFrame = footerFrame;
        this.bottomLayout = bottomLayout;
        this.extraLayout = extraLayout;
    }
    /**
     * Every variable is nullable, so binding expressions that use viewState, omdb, movie or
     * newMovie must tolerate null.
     */
    public abstract void setViewState(@Nullable app.viewmodels.MovieDetailViewModel viewState);

    public abstract void setOmdb(@Nullable OMDB omdb);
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
