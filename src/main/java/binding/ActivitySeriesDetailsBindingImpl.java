/*
 * Binds the series detail screen. The setters for movie, newMovie, omdb and viewState each set a
 * bit in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under
 * the lock and refreshes only the views whose inputs changed. The four included bindings are
 * registered as contained bindings, so invalidateAll, hasPendingBindings and executeBindings all
 * forward to them, and seriesSomeFacts also receives the movie shown here. Views that carry only
 * ids go to the superclass constructor; the content column and name text stay private because only
 * this class binds them.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.OMDB;
import com.dornelix.spartly.pojo.moviedetail.Rating;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import app.binding.CastListBinding;
import app.binding.FooterBinding;
import app.binding.SeriesSomeFactsBinding;
import app.binding.MediaHeaderBinding;
import app.binding.ActivitySeriesDetailsBinding;
import app.binding.RatingInfoBinding;
import app.binding.RecyclerRootBinding;
import app.binding.SeasonsCollectionBinding;
import app.binding.SimilarMoviesBinding;
import app.binding.TrailersTabBinding;
import app.binding.UserRatingBinding;
import app.common.DateUtils;
import app.viewmodels.MovieDetailViewModel;

/**
 * Binding of activity_series_details (tag layout/activity_series_details_0). Slot 0 is the root,
 * slot 1 the content column (binding_1) whose direct children are the data-binding includes
 * series_some_facts, trailer_body, cast_body and recommended_body (slots 20, 21, 22, 24), slot 2 the
 * name (binding_2); the other slots are views with ids. The name, overview, vote average, first
 * air date and the trailers' visibility follow newMovie (or movie until the details arrive); the
 * ratings row follows omdb.
 */
public class ActivitySeriesDetailsBindingImpl extends ActivitySeriesDetailsBinding {

    /**
     * Describes the four layouts included inside slot 1, so mapBindings builds their own bindings
     * at the listed slots instead of leaving raw views there.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 is the slot count, one past the highest slot index 31 used below; mapBindings is
        // given the same number.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1,
                new String[]{"series_some_facts", "trailer_body", "cast_body", "recommended_body"},
                new int[]{20, 21, 22, 24},
                new int[]{R.layout.series_some_facts, R.layout.trailer_body, R.layout.cast_body, R.layout.recommended_body});
        // Maps each view id to its slot in the bindings array, so these views are captured without
        // needing a binding tag.
        sViewsWithIds = new SparseIntArray();
        // Slots 3, 4, 9, 23, 25 and 28 hold plain include roots; the constructor wraps each with
        // that include's static bind method, or passes null when the view is absent.
        sViewsWithIds.put(R.id.header_include, 3);
        sViewsWithIds.put(R.id.genre_layout_include, 4);
        sViewsWithIds.put(R.id.info_ll, 5);
        sViewsWithIds.put(R.id.vote_average_txt, 6);
        sViewsWithIds.put(R.id.runtime_txt, 7);
        sViewsWithIds.put(R.id.first_air_date_txt, 8);
        sViewsWithIds.put(R.id.user_rating_include, 9);
        sViewsWithIds.put(R.id.ratings_ll, 10);
        sViewsWithIds.put(R.id.imdb_rating_txt, 11);
        sViewsWithIds.put(R.id.rotten_tomatoes_txt, 12);
        sViewsWithIds.put(R.id.rate_series_ll, 13);
        sViewsWithIds.put(R.id.favourite_ll, 14);
        sViewsWithIds.put(R.id.favourited_ll, 15);
        sViewsWithIds.put(R.id.view_image_ll, 16);
        sViewsWithIds.put(R.id.overview_txt, 17);
        sViewsWithIds.put(R.id.networks_txt, 18);
        sViewsWithIds.put(R.id.network_rv, 19);
        sViewsWithIds.put(R.id.seasons_include, 23);
        sViewsWithIds.put(R.id.similar_body_include, 25);
        sViewsWithIds.put(R.id.native_ad_frame_layout, 26);
        sViewsWithIds.put(R.id.footer_frame, 27);
        sViewsWithIds.put(R.id.footer_include, 28);
        sViewsWithIds.put(R.id.fab, 29);
        sViewsWithIds.put(R.id.share_series, 30);
        sViewsWithIds.put(R.id.instagram_item, 31);
    }

    // BR ids of the variables
    private static final int BR_MOVIE = 2;
    private static final int BR_NEW_MOVIE = 4;
    private static final int BR_OMDB = 5;
    private static final int BR_VIEW_STATE = 8;

    @NonNull
    private final LinearLayout contentColumn;
    @NonNull
    private final TextView nameTxt;
    // 0x1 movie, 0x2 newMovie, 0x4 omdb, 0x8 viewState, 0x10 a full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and fills a 32-entry array, which the private
     * constructor then casts slot by slot.
     */
    public ActivitySeriesDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private ActivitySeriesDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (CastListBinding) bindings[22]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[5]
                , (FloatingActionMenu) bindings[29]
                , (bindings[28] != null) ? FooterBinding.bind((View) bindings[28]) : null
                , (bindings[4] != null) ? RatingInfoBinding.bind((View) bindings[4]) : null
                , (bindings[3] != null) ? MediaHeaderBinding.bind((View) bindings[3]) : null
                , (TextView) bindings[17]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (FrameLayout) bindings[26]
                , (RecyclerView) bindings[19]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[13]
                , (RecyclerRootBinding) bindings[24]
                , (FloatingActionButton) bindings[31]
                , (TextView) bindings[6]
                , (SeriesSomeFactsBinding) bindings[20]
                , (FloatingActionButton) bindings[30]
                , (bindings[25] != null) ? SimilarMoviesBinding.bind((View) bindings[25]) : null
                , (TextView) bindings[12]
                , (TrailersTabBinding) bindings[21]
                , (bindings[9] != null) ? UserRatingBinding.bind((View) bindings[9]) : null
                , (bindings[23] != null) ? SeasonsCollectionBinding.bind((View) bindings[23]) : null
                , (LinearLayout) bindings[16]
                , (FrameLayout) bindings[27]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[14]);
        // The tag only served to locate the view during mapBindings, so it is cleared once the
        // view is held in a field.
        this.contentColumn = (LinearLayout) bindings[1];
        this.contentColumn.setTag(null);
        this.nameTxt = (TextView) bindings[2];
        this.nameTxt.setTag(null);
        // Registering the includes as contained routes their rebind requests through this binding.
        setContainedBinding(this.seriesSomeFacts);
        setContainedBinding(this.trailerBody);
        setContainedBinding(this.castBody);
        setContainedBinding(this.recommendedBody);
        root.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so every view is set once before any variable arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them: 0x10 alone is enough, because both
            // masks in executeBindings include it.
            mDirtyFlags = 0x10L;
        }
        seriesSomeFacts.invalidateAll();
        trailerBody.invalidateAll();
        castBody.invalidateAll();
        recommendedBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock; the includes are asked after it is released,
            // each guarding its own state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return seriesSomeFacts.hasPendingBindings() || trailerBody.hasPendingBindings()
                || castBody.hasPendingBindings() || recommendedBody.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An id not listed here returns false, so the caller can tell the variable is not part of
        // this layout.
        if (variableId == BR_MOVIE) {
            setMovie((Movie) variable);
        } else if (variableId == BR_NEW_MOVIE) {
            setNewMovie((Movie) variable);
        } else if (variableId == BR_OMDB) {
            setOmdb((OMDB) variable);
        } else if (variableId == BR_VIEW_STATE) {
            setViewState((MovieDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMovie(@Nullable Movie movie) {
        this.movie = movie;
        markDirty(0x1L, BR_MOVIE);
    }

    @Override
    public void setNewMovie(@Nullable Movie newMovie) {
        this.newMovie = newMovie;
        markDirty(0x2L, BR_NEW_MOVIE);
    }

    @Override
    public void setOmdb(@Nullable OMDB omdb) {
        this.omdb = omdb;
        markDirty(0x4L, BR_OMDB);
    }

    @Override
    public void setViewState(@Nullable MovieDetailViewModel viewState) {
        this.viewState = viewState;
        markDirty(0x8L, BR_VIEW_STATE);
    }

    /**
     * Sets the bit under the lock and notifies outside it. requestRebind schedules executeBindings
     * rather than running it at once, so several setters in a row collapse into one pass.
     */
    private void markDirty(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags together means a setter that runs during this pass sets a
        // fresh bit and gets its own next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x13 covers movie, newMovie or a full rebind. For example, setOmdb alone leaves 0x4,
        // which skips this block and keeps the name and overview as they are.
        if ((dirtyFlags & 0x13L) != 0) {
            // The details replace the list item as soon as they arrive.
            Movie shown = newMovie != null ? newMovie : movie;
            // Trailers show only once the details hold at least one video; the list-item movie
            // never reveals them, even if it has videos.
            boolean hasVideos = newMovie != null && newMovie.getVideos() != null
                    && newMovie.getVideos().getResults() != null && !newMovie.getVideos().getResults().isEmpty();
            nameTxt.setText(shown == null ? null : shown.getName());
            overviewTxt.setText(shown == null ? null : shown.getOverview());
            Double voteAverage = shown == null ? null : shown.getVoteAverage();
            voteAverageTxt.setText(voteAverage == null ? null : String.valueOf(voteAverage));
            // The bar shows half the vote average, so 8.4 becomes 4.2; no vote gives 0.
            ratingInfo.ratingBar.setRating(voteAverage == null ? 0f : (float) (voteAverage / 2));
            // A missing date clears the text instead of calling formatDate with null.
            firstAirDateTxt.setText(shown == null || shown.getFirstAirDate() == null ? null : DateUtils.formatDate(shown.getFirstAirDate()));
            trailerBody.getRoot().setVisibility(hasVideos ? View.VISIBLE : View.GONE);
            // The include receives the same shown movie, so its first-air-date text switches from
            // movie to newMovie together with this screen.
            seriesSomeFacts.setMovie(shown);
        }
        // 0x14 covers an omdb change or a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {
            String imdb = null;
            String rottenTomatoes = null;
            // Sources are matched ignoring case. If a source appears twice the later entry wins,
            // and unrecognised sources are ignored.
            if (omdb != null && omdb.getRatings() != null) {
                for (Rating rating : omdb.getRatings()) {
                    if ("Internet Movie Database".equalsIgnoreCase(rating.getSource())) {
                        imdb = "IMDb " + rating.getValue();
                    } else if ("Rotten Tomatoes".equalsIgnoreCase(rating.getSource())) {
                        rottenTomatoes = "Rotten Tomatoes " + rating.getValue();
                    }
                }
            }
            imdbRatingTxt.setText(imdb);
            rottenTomatoesTxt.setText(rottenTomatoes);
            // The ratings row hides when neither source was found, including when omdb or its list
            // is null.
            ratingsLayout.setVisibility(imdb != null || rottenTomatoes != null ? View.VISIBLE : View.GONE);
        }
        // The includes run their pending bindings after this one's, so the movie just passed to
        // seriesSomeFacts is applied in the same pass.
        ViewDataBinding.executeBindingsOn(seriesSomeFacts);
        ViewDataBinding.executeBindingsOn(trailerBody);
        ViewDataBinding.executeBindingsOn(castBody);
        ViewDataBinding.executeBindingsOn(recommendedBody);
    }
}
