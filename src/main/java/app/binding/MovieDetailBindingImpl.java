/*
 * Fills the movie detail screen from four bound variables: newMovie with the full details, movie,
 * omdb with external ratings, and a view model that handles the follow click. Each setter stores
 * its value, sets one dirty bit and requests a rebind. executeBindings later snapshots the bits
 * and variables, derives strings and visibilities per variable, and writes only the views whose
 * mask matches. Four included bindings (trailer, cast, facts and recommendations) are driven from
 * here: their root visibility is set, movieSomeFacts also receives newMovie, omdb and viewModel,
 * and each included binding runs its own pass right after this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.OMDB;
import com.dornelix.spartly.pojo.moviedetail.Rating;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Cast;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Credits;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Recommendations;
import com.dornelix.spartly.pojo.moviedetail.newpojo.VideoResult;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Videos;
import com.dornelix.spartly.utils.ExpandableTextView;

import callback.ClickListenerImpl;

import app.common.BindingAdapters;
import app.common.DateUtils;

import app.viewmodels.MovieDetailViewModel;

import java.util.List;

/**
 * Binding for the movie detail layout. Each of its four variables owns one dirty bit, and
 * executeBindings rewrites only the views that read a changed variable.
 */
public class MovieDetailBindingImpl extends MovieDetailBinding implements ClickListenerImpl.ClickCallback {

    /**
     * Shared by every instance. It is built once in the static block and handed to mapBindings by
     * the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views that mapBindings finds by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The binding array has 38 slots. Slot 2 (bodyLayout) holds four included layouts stored
        // at slots 21 to 24. The names, the slot numbers and the layout ids must stay in the same
        // order, pairwise.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // The three arrays pair up by position. For example, the second entries tie cast_body to
        // slot 22 and R.layout.cast_body, and the constructor casts that slot to CastListBinding.
        sIncludes.setIncludes(2, new String[]{"trailer_body", "cast_body", "movie_some_facts", "recommended_body"}, new int[]{21, 22, 23, 24}, new int[]{R.layout.trailer_body,
                R.layout.cast_body, R.layout.movie_some_facts, R.layout.recommended_body});
        // Views known only by id. Slots 14 to 20 are included layouts bound with plain bind, and
        // 25 to 37 are plain views. Slots 0 to 13 are the views this class writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_include, 14);
        sViewsWithIds.put(R.id.user_rating_include, 15);
        sViewsWithIds.put(R.id.genre_layout_include, 16);
        sViewsWithIds.put(R.id.collection_frame_include, 17);
        sViewsWithIds.put(R.id.similar_body_include, 18);
        sViewsWithIds.put(R.id.footer_include, 19);
        sViewsWithIds.put(R.id.bottom_sheet_include, 20);
        sViewsWithIds.put(R.id.stream_online_img, 25);
        sViewsWithIds.put(R.id.watch_rl, 26);
        sViewsWithIds.put(R.id.watchlist_ll, 27);
        sViewsWithIds.put(R.id.watched_ll, 28);
        sViewsWithIds.put(R.id.budgetbar, 29);
        sViewsWithIds.put(R.id.budget_total_txt, 30);
        sViewsWithIds.put(R.id.revenue_total_txt, 31);
        sViewsWithIds.put(R.id.rate_movie_ll, 32);
        sViewsWithIds.put(R.id.view_image_ll, 33);
        sViewsWithIds.put(R.id.native_ad_frame_layout, 34);
        sViewsWithIds.put(R.id.fab, 35);
        sViewsWithIds.put(R.id.share_movie, 36);
        sViewsWithIds.put(R.id.report_item, 37);
    }
    /**
     * The private view fields come from slots 1 to 13, leaving out 5 and 7. Those two TextViews
     * are passed to the superclass instead and reached here as titleTxt and releaseDateTxt.
     */
    @NonNull
    private final FrameLayout mainFrame;
    @NonNull
    private final TextView rottenTomatoesTxt;
    @NonNull
    private final TextView metacriticTxt;
    @NonNull
    private final ExpandableTextView overviewTxt;
    @NonNull
    private final LinearLayout followLayout;
    @NonNull
    private final LinearLayout bodyLayout;
    @NonNull
    private final RelativeLayout titleLayout;
    @NonNull
    private final LinearLayout buttonsLayout;
    @NonNull
    private final TextView runtimeTxt;
    @NonNull
    private final LinearLayout ratingsLayout;
    @NonNull
    private final TextView imdbTxt;
    /**
     * Assigned once in the constructor with source id 1. Clicks on it are routed to onClick.
     */
    @Nullable
    private final View.OnClickListener followClickListener;

    /**
     * Bits: 0x10 newMovie, 0x20 movie, 0x40 omdb, 0x80 viewModel, 0x100 everything. Bits from
     * 0x200 up are set only in the local copy inside executeBindings and are never stored here.
     * The starting value is replaced by 0x100 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the root's view tree and fills the 38 slots from tags and from
     * sViewsWithIds. It puts the bindings of the four layouts in sIncludes at slots 21 to 24.
     */
    public MovieDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 38-slot array read by the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to super is the local field count. The arguments after it follow
     * MovieDetailBinding's parameter order, not slot order. For example, slot 30
     * (budget_total_txt) comes third, right after the rating dialog binding built from slot 20.
     */
    private MovieDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 14 to 20 may be null, and then the matching included binding is null. Slots 21 to
        // 24 must be present, because invalidateAll and hasPendingBindings call them without a
        // null check.
        super(bindingComponent, root, 4

                , (CoordinatorLayout) bindings[0]
                , (bindings[20] != null) ? RatingDialogBinding.bind((View) bindings[20]) : null
                , (TextView) bindings[30]
                , (LinearLayout) bindings[29]
                , (CastListBinding) bindings[22]
                , (bindings[17] != null) ? CollectionFrameBinding.bind((View) bindings[17]) : null
                , (FloatingActionMenu) bindings[35]
                , (bindings[19] != null) ? FooterBinding.bind((View) bindings[19]) : null
                , (bindings[16] != null) ? RatingInfoBinding.bind((View) bindings[16]) : null
                , (bindings[14] != null) ? MediaHeaderBinding.bind((View) bindings[14]) : null
                , (TextView) bindings[5]
                , (MovieSomeFactsBinding) bindings[23]
                , (FrameLayout) bindings[34]
                , (LinearLayout) bindings[32]
                , (RecyclerRootBinding) bindings[24]
                , (TextView) bindings[7]
                , (FloatingActionButton) bindings[37]
                , (TextView) bindings[31]
                , (FloatingActionButton) bindings[36]
                , (bindings[18] != null) ? SimilarMoviesBinding.bind((View) bindings[18]) : null
                , (ImageView) bindings[25]
                , (TrailersTabBinding) bindings[21]
                , (bindings[15] != null) ? UserRatingBinding.bind((View) bindings[15]) : null
                , (LinearLayout) bindings[33]
                , (FrameLayout) bindings[26]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[27]
        );
        // Each view mapped into the array has its tag cleared after mapping.
        this.coordinatorLayout.setTag(null);
        // Registers the included bindings as children of this one.
        setContainedBinding(this.castBody);
        // Each cast below must match the view type at that slot in the layout, or construction
        // throws ClassCastException.
        this.mainFrame = (FrameLayout) bindings[1];
        this.mainFrame.setTag(null);
        this.rottenTomatoesTxt = (TextView) bindings[10];
        this.rottenTomatoesTxt.setTag(null);
        this.metacriticTxt = (TextView) bindings[11];
        this.metacriticTxt.setTag(null);
        this.overviewTxt = (ExpandableTextView) bindings[12];
        this.overviewTxt.setTag(null);
        this.followLayout = (LinearLayout) bindings[13];
        this.followLayout.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[2];
        this.bodyLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[3];
        this.titleLayout.setTag(null);
        this.buttonsLayout = (LinearLayout) bindings[4];
        this.buttonsLayout.setTag(null);
        this.runtimeTxt = (TextView) bindings[6];
        this.runtimeTxt.setTag(null);
        this.ratingsLayout = (LinearLayout) bindings[8];
        this.ratingsLayout.setTag(null);
        this.imdbTxt = (TextView) bindings[9];
        this.imdbTxt.setTag(null);
        this.titleTxt.setTag(null);
        setContainedBinding(this.movieSomeFacts);
        setContainedBinding(this.recommendedBody);
        this.releaseDateTxt.setTag(null);
        setContainedBinding(this.trailerBody);
        // Tags the root with this binding before the first pass is requested.
        this.setRootTag(root);
        // listeners
        followClickListener = new ClickListenerImpl(this, 1);

        // Sets the full-rebind bit, so the first pass fills every view.
        this.invalidateAll();
    }
    /**
     * Stores the value, marks bit 0x10 under the lock and schedules a pass. Views change only when
     * executeBindings runs. The three setters below follow the same pattern with 0x20, 0x40 and
     * 0x80.
     */
    @Override
    public void setNewMovie(@Nullable Movie newMovie) {
        this.mNewMovie = newMovie;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged passes this variable's id (4 for newMovie) so that callbacks
        // registered on this binding hear of the change.
        notifyPropertyChanged(4);
        // Schedules executeBindings rather than running it. The bits set by several setters before
        // that pass are all handled in one pass.
        super.requestRebind();
    }
    /**
     * Bit 0x20 is read by mask 0x120 (title, date, overview) and by mask 0x130 (rating bar).
     */
    @Override
    public void setMovie(@Nullable Movie movie) {
        this.mMovie = movie;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is read only by mask 0x140, which drives the rating texts, the ratings row and
     * movieSomeFacts' omdb.
     */
    @Override
    public void setOmdb(@Nullable OMDB omdb) {
        this.mOmdb = omdb;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is read only by mask 0x180, which pushes the view model into movieSomeFacts.
     * onClick reads mViewModel directly, so a new view model takes effect for clicks even before a
     * pass runs.
     */
    @Override
    public void setViewModel(@Nullable MovieDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Returns false for any other id, telling the caller this layout has no such variable. Each
     * cast uses the declared type, so an object of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR ids: movie 2, newMovie 4, omdb 5, viewModel 7
        if (variableId == 4) {
            setNewMovie((Movie) variable);
        } else if (variableId == 2) {
            setMovie((Movie) variable);
        } else if (variableId == 5) {
            setOmdb((OMDB) variable);
        } else if (variableId == 7) {
            setViewModel((MovieDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Because this always returns false, no observed field ever marks this binding dirty. Only the
     * setters and invalidateAll do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // None of the variables is observable.
        return false;
    }

    /**
     * followClickListener is built with source id 1 and is the only listener, so sourceId is not
     * checked.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // Reads mViewModel once, so the null check and the call see the same object. With no view
        // model, the click does nothing.
        MovieDetailViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.openInstagramIfAllowed(getRoot().getContext());
        }
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock. A setter called during this pass marks
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads each variable once, so every value derived in this pass comes from the same
        // objects even if a setter runs meanwhile.
        Movie newMovie = mNewMovie;
        Movie movie = mMovie;
        OMDB omdb = mOmdb;
        MovieDetailViewModel viewModel = mViewModel;

        // 0x10 marks newMovie as changed, 0x100 a full rebind
        long newMovieDirty = dirtyFlags & 0x110L;
        // These five are declared outside the branch because the writes near the end of the method
        // use them.
        Recommendations newMovieRecommendations;
        String runtimeString;
        int castVisibility;
        int factsVisibility;
        int trailerVisibility;
        // Every mask in this method includes 0x100, so a full rebind runs every branch. The values
        // from the else branches are never applied, because the writes at the end use the same
        // masks.
        if (newMovieDirty != 0L) {
            Integer newMovieRuntime;
            String newMovieOriginalTitle;
            Credits newMovieCredits;
            Videos newMovieVideos;
            // A null newMovie leaves every derived value null. The cast, trailer and facts
            // sections then become GONE and the runtime shows "0".
            if (newMovie != null) {
                newMovieRuntime = newMovie.getRuntime();
                newMovieRecommendations = newMovie.getRecommendations();
                newMovieOriginalTitle = newMovie.getOriginalTitle();
                newMovieCredits = newMovie.getCredits();
                newMovieVideos = newMovie.getVideos();
            } else {
                newMovieRuntime = null;
                newMovieRecommendations = null;
                newMovieOriginalTitle = null;
                newMovieCredits = null;
                newMovieVideos = null;
            }
            // A null runtime unboxes to 0 and is shown as "0".
            int runtime = ViewDataBinding.safeUnbox(newMovieRuntime);
            boolean hasOriginalTitle = newMovieOriginalTitle != null;
            if (newMovieDirty != 0L) {
                dirtyFlags |= hasOriginalTitle ? 1048576L : 524288L;
            }
            List<Cast> castList;
            if (newMovieCredits != null) {
                castList = newMovieCredits.getCast();
            } else {
                castList = null;
            }
            List<VideoResult> videoResults;
            if (newMovieVideos != null) {
                videoResults = newMovieVideos.getResults();
            } else {
                videoResults = null;
            }
            // A runtime of 142 becomes "142". The formatting shown to the user is left to
            // BindingAdapters.setRuntimeText.
            runtimeString = String.valueOf(runtime);
            // The facts block shows whenever the original title is non-null, even if it is empty.
            factsVisibility = hasOriginalTitle ? View.VISIBLE : View.GONE;
            // For example, a cast list of 12 gives hasCast true and VISIBLE. A null or empty list
            // gives 0 and GONE.
            int castListSize = castList != null ? castList.size() : 0;
            int videoResultsSize = videoResults != null ? videoResults.size() : 0;
            // The cast and trailer sections are hidden when their lists are null or empty.
            boolean hasCast = castListSize > 0;
            boolean hasVideos = videoResultsSize > 0;
            if ((dirtyFlags & 0x110L) != 0L) {
                dirtyFlags |= hasCast ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x110L) != 0L) {
                dirtyFlags |= hasVideos ? 65536L : 32768L;
            }
            castVisibility = hasCast ? View.VISIBLE : View.GONE;
            trailerVisibility = hasVideos ? View.VISIBLE : View.GONE;
        } else {
            runtimeString = null;
            newMovieRecommendations = null;
            castVisibility = View.VISIBLE;
            factsVisibility = View.VISIBLE;
            trailerVisibility = View.VISIBLE;
        }

        // 0x120 is set when movie changed or a full rebind is pending.
        long movieDirty = dirtyFlags & 0x120L;
        String movieOverview;
        boolean overviewMissing;
        String titleUpperCase;
        String formattedReleaseDate;
        // A null movie leaves title, date and overview null. Further down, the overview still gets
        // the not_available text, while the title and date are written as null.
        if (movieDirty != 0L) {
            String movieTitle;
            String movieReleaseDate;
            if (movie != null) {
                movieTitle = movie.getTitle();
                movieReleaseDate = movie.getReleaseDate();
                movieOverview = movie.getOverview();
            } else {
                movieOverview = null;
                movieTitle = null;
                movieReleaseDate = null;
            }
            // Uppercasing uses the device's default locale.
            titleUpperCase = movieTitle != null ? movieTitle.toUpperCase() : null;
            // The raw date string goes to DateUtils.formatDate, including null when movie or its
            // date is null.
            formattedReleaseDate = DateUtils.formatDate(movieReleaseDate);
            // Only a null overview gets the not_available text. An empty overview is shown as
            // empty.
            overviewMissing = movieOverview == null;
            if (movieDirty != 0L) {
                dirtyFlags |= overviewMissing ? 262144L : 131072L;
            }
        } else {
            movieOverview = null;
            overviewMissing = false;
            titleUpperCase = null;
            formattedReleaseDate = null;
        }

        // 0x140 is set when omdb changed or a full rebind is pending.
        long omdbDirty = dirtyFlags & 0x140L;
        boolean hasSecondRating;
        boolean hasThirdRating;
        boolean hasFirstRating;
        int ratingsVisibility;
        List<Rating> ratings;
        if (omdbDirty != 0L) {
            if (omdb != null) {
                ratings = omdb.getRatings();
            } else {
                ratings = null;
            }
            int ratingsSize;
            // A null omdb or a null ratings list both count as zero ratings.
            if (ratings != null) {
                ratingsSize = ratings.size();
            } else {
                ratingsSize = 0;
            }
            // These bits gate the reads of ratings.get(0), get(1) and get(2) below, so an index is
            // read only when the list reaches it. With two ratings, get(2) is never called.
            hasSecondRating = ratingsSize > 1;
            hasThirdRating = ratingsSize > 2;
            hasFirstRating = ratingsSize > 0;
            if (omdbDirty != 0L) {
                // Bit 0x4000000 lets the get(1) read run below. For example, three ratings set
                // 0x4000000, 0x40000000 and 0x400, so all three positions are read.
                dirtyFlags |= hasSecondRating ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x140L) != 0L) {
                dirtyFlags |= hasThirdRating ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlags & 0x140L) != 0L) {
                // With an empty list 0x400 stays clear, so get(0) is never called.
                dirtyFlags |= hasFirstRating ? (0x400L | 0x10000000L) : (0x200L | 0x8000000L);
            }
            // Hides the whole ratings row only when there is no rating at all. A single rating
            // keeps it visible.
            ratingsVisibility = hasFirstRating ? View.VISIBLE : View.GONE;
        } else {
            ratings = null;
            ratingsVisibility = View.VISIBLE;
            hasFirstRating = false;
            hasSecondRating = false;
            hasThirdRating = false;
        }

        Rating firstRating;
        boolean isImdb;
        // Ratings are matched by position, ignoring case: the first must come from "Internet Movie
        // Database", the second from "Rotten Tomatoes" and the third from "Metacritic". A source
        // at another position counts as missing. With a single rating from Rotten Tomatoes, all
        // three texts fall back.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (ratings != null) {
                // Reached only with 0x400 set, which needs at least one rating.
                firstRating = ratings.get(0);
            } else {
                firstRating = null;
            }
            // A rating whose source is null counts as not matching.
            String firstSource = firstRating != null ? firstRating.getSource() : null;
            if (firstSource != null) {
                isImdb = firstSource.equalsIgnoreCase("Internet Movie Database");
            } else {
                isImdb = false;
            }
        } else {
            isImdb = false;
            firstRating = null;
        }
        boolean isRottenTomatoes;
        Rating secondRating;
        if ((dirtyFlags & 0x4000000L) != 0L) {
            if (ratings != null) {
                // Reached only with 0x4000000 set, which needs at least two ratings.
                secondRating = ratings.get(1);
            } else {
                secondRating = null;
            }
            String secondSource = secondRating != null ? secondRating.getSource() : null;
            if (secondSource != null) {
                isRottenTomatoes = secondSource.equalsIgnoreCase("Rotten Tomatoes");
            } else {
                isRottenTomatoes = false;
            }
        } else {
            isRottenTomatoes = false;
            secondRating = null;
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            if (overviewMissing) {
                // The fallback text is read through overviewTxt's resources, so it follows that
                // view's configuration.
                movieOverview = this.overviewTxt.getResources().getString(R.string.not_available);
            }
        } else {
            movieOverview = null;
        }
        Rating thirdRating;
        boolean isMetacritic;
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (ratings != null) {
                // Reached only with 0x40000000 set, which needs at least three ratings.
                thirdRating = ratings.get(2);
            } else {
                thirdRating = null;
            }
            String thirdSource = thirdRating != null ? thirdRating.getSource() : null;
            if (thirdSource != null) {
                isMetacritic = thirdSource.equalsIgnoreCase("Metacritic");
            } else {
                isMetacritic = false;
            }
        } else {
            isMetacritic = false;
            thirdRating = null;
        }

        // A source match counts only if the list reached that position.
        long sourcesDirty = dirtyFlags & 0x140L;
        if (sourcesDirty != 0L) {
            if (!hasFirstRating) {
                isImdb = false;
            }
            if (!hasSecondRating) {
                isRottenTomatoes = false;
            }
            if (!hasThirdRating) {
                isMetacritic = false;
            }
            if (sourcesDirty != 0L) {
                // 0x4000, 0x1000000 and 0x1000 decide whether each value read below runs. Each is
                // set only when its position matched its source.
                dirtyFlags |= isImdb ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x140L) != 0L) {
                dirtyFlags |= isRottenTomatoes ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x140L) != 0L) {
                dirtyFlags |= isMetacritic ? 0x1000L : 0x800L;
            }
        } else {
            isImdb = false;
            isMetacritic = false;
            isRottenTomatoes = false;
        }

        String imdbValue;
        // Same element as above. 0x4000 is set only after a matching source was found at index 0,
        // which already required 0x400.
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (ratings != null) {
                firstRating = ratings.get(0);
            }
            // The value is shown exactly as getValue returns it. A matched rating with a null
            // value writes null to the view.
            imdbValue = firstRating != null ? firstRating.getValue() : null;
        } else {
            imdbValue = null;
        }
        String rottenTomatoesValue;
        // Set only after a Rotten Tomatoes match at index 1, so get(1) is within range.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            if (ratings != null) {
                secondRating = ratings.get(1);
            }
            rottenTomatoesValue = secondRating != null ? secondRating.getValue() : null;
        } else {
            rottenTomatoesValue = null;
        }
        String metacriticValue;
        // Set only after a Metacritic match at index 2, so get(2) is within range.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (ratings != null) {
                thirdRating = ratings.get(2);
            }
            metacriticValue = thirdRating != null ? thirdRating.getValue() : null;
        } else {
            metacriticValue = null;
        }

        // The rating texts are written only in passes where omdb changed or a full rebind is
        // pending.
        long ratingsDirty = dirtyFlags & 0x140L;
        String imdbText;
        if (ratingsDirty != 0L) {
            // IMDb and Metacritic fall back to R.string.not_available. Rotten Tomatoes falls back
            // to the literal "N/A".
            if (!isMetacritic) {
                metacriticValue = this.metacriticTxt.getResources().getString(R.string.not_available);
            }
            // Trace with ratings [Internet Movie Database, Rotten Tomatoes]: IMDb and Rotten
            // Tomatoes show their values, and Metacritic shows not_available. With the order
            // swapped, IMDb shows not_available and Rotten Tomatoes shows "N/A".
            imdbText = isImdb ? imdbValue : this.imdbTxt.getResources().getString(R.string.not_available);
            if (!isRottenTomatoes) {
                rottenTomatoesValue = "N/A";
            }
        } else {
            imdbText = null;
            metacriticValue = null;
            rottenTomatoesValue = null;
        }

        // Pushes newMovie into movieSomeFacts here. Its omdb and viewModel are pushed below, each
        // only when its own bit is set.
        if ((dirtyFlags & 0x110L) != 0L) {
            // Trailer, cast and recommendations receive only root visibility here. No data is
            // pushed into those bindings in this method.
            this.castBody.getRoot().setVisibility(castVisibility);
            BindingAdapters.setRuntimeText(this.runtimeTxt, runtimeString);
            this.movieSomeFacts.getRoot().setVisibility(factsVisibility);
            this.movieSomeFacts.setMovie(newMovie);
            // The whole Recommendations object goes to BindingAdapters, and is null when newMovie
            // is null.
            BindingAdapters.setRecommendationsVisibility(this.recommendedBody.getRoot(), newMovieRecommendations);
            this.trailerBody.getRoot().setVisibility(trailerVisibility);
        }
        if (ratingsDirty != 0L) {
            TextViewBindingAdapter.setText(this.rottenTomatoesTxt, rottenTomatoesValue);
            TextViewBindingAdapter.setText(this.metacriticTxt, metacriticValue);
            // Hides the whole ratings row when omdb has no ratings.
            this.ratingsLayout.setVisibility(ratingsVisibility);
            TextViewBindingAdapter.setText(this.imdbTxt, imdbText);
            // movieSomeFacts receives the raw omdb, null included, under the same mask as the
            // rating texts.
            this.movieSomeFacts.setOmdb(omdb);
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            // overviewTxt receives either the overview or the not_available text, never null once
            // 0x120 is set.
            TextViewBindingAdapter.setText(this.overviewTxt, movieOverview);
            TextViewBindingAdapter.setText(this.titleTxt, titleUpperCase);
            TextViewBindingAdapter.setText(this.releaseDateTxt, formattedReleaseDate);
        }
        // 0x130 is set when newMovie changed, movie changed or a full rebind is pending.
        if ((dirtyFlags & 0x130L) != 0L) {
            // The details replace the list item's vote as soon as they arrive.
            Double voteAverage = newMovie != null ? newMovie.getVoteAverage() : movie == null ? null : movie.getVoteAverage();
            // Halves the vote for the bar, so 7.6 becomes 3.8. A null vote sets 0.
            this.ratingInfo.ratingBar.setRating(voteAverage == null ? 0f : (float) (voteAverage / 2));
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // Set only on a full rebind. followClickListener never changes, so setting it once is
            // enough.
            this.followLayout.setOnClickListener(followClickListener);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            // 0x180 is set when viewModel changed or a full rebind is pending.
            this.movieSomeFacts.setViewModel(viewModel);
        }

        // nested bindings
        ViewDataBinding.executeBindingsOn(this.trailerBody);
        // Included bindings run their pending work after this pass has pushed new values into
        // them.
        ViewDataBinding.executeBindingsOn(this.castBody);
        ViewDataBinding.executeBindingsOn(this.movieSomeFacts);
        ViewDataBinding.executeBindingsOn(this.recommendedBody);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's bits under the lock. The included bindings report their own
        // pending work.
        synchronized(this) {
            // Any bit counts as pending, including the 0x100 left by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.trailerBody.hasPendingBindings()) {
            return true;
        }
        if (this.castBody.hasPendingBindings()) {
            return true;
        }
        if (this.movieSomeFacts.hasPendingBindings()) {
            return true;
        }
        if (this.recommendedBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 is in every mask, so it covers any bits it
                // overwrites.
                dirtyFlags = 256L;
        }
        // Invalidates each included binding as well, so their next pass also redraws everything.
        this.trailerBody.invalidateAll();
        this.castBody.invalidateAll();
        this.movieSomeFacts.invalidateAll();
        this.recommendedBody.invalidateAll();
        // Schedules the pass rather than running it. The pending state stays visible through
        // hasPendingBindings until the pass runs.
        requestRebind();
    }
}
