/*
 * Shows one movie's detail screen: the movie from the launch intent is bound at once, then a chain
 * of loads fills in the rest. handleMovieResult feeds showMovieDetails, which goes to
 * loadOmdbDetails or straight to showVideos. The chain then runs showCredits, showRecommendations
 * and showSimilarMovies, and ends with account state (when a session id is stored) or
 * loadStreamingOptions. Each step calls the next from both its try and its catch, so one failing
 * section does not stop the later ones. The isFavourite and isWatchlisted flags are set from
 * account state and flipped in onUpdated, and they decide whether the toggles add or delete.
 * Streaming, ads and sharing are gated by stored preference values.
 */
package com.dornelix.spartly.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.anythink.interstitial.api.ATInterstitial;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.accountDetail.AccountMovieDetail;
import com.dornelix.spartly.pojo.accountDetail.AccountMovieDetailAlternative;
import com.dornelix.spartly.pojo.accountDetail.FavouriteDeleteRequest;
import com.dornelix.spartly.pojo.accountDetail.UserPostResponse;
import com.dornelix.spartly.pojo.accountDetail.UserRating;
import com.dornelix.spartly.pojo.accountDetail.WatchlistDeleteRequest;
import com.dornelix.spartly.pojo.image.Image;
import com.dornelix.spartly.pojo.moviedetail.MetaData;
import com.dornelix.spartly.pojo.moviedetail.OMDB;
import com.dornelix.spartly.pojo.moviedetail.collection.Collection;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Cast;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Crew;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.dornelix.spartly.pojo.streaming.LocalStream;
import com.dornelix.spartly.utils.LockableBottomSheetBehavior;

import app.adapter.CastAdapter;
import app.adapter.CastAdapter.OnCastClickListener;
import app.adapter.HorizontalMovieAdapter;
import app.adapter.HorizontalMovieAdapter.OnMovieClickListener;
import app.adapter.ReleaseDateAdapter;
import app.adapter.TrailerAdapter;

import listener.UpdateListener;
import listeners.AccountStateListener;
import listeners.DialogActionListener;
import listeners.RatedAccountStateListener;
import listener.RatingListener;

import app.binding.MovieDetailBinding;

import app.api.AccountDetailLoader;
import app.api.AccountListUpdater;
import app.api.RatingPoster;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import app.common.Analytics;
import app.common.DateUtils;
import app.common.DebugLog;
import app.common.DialogHelper;
import app.common.DebouncedClickListener;
import app.common.ImageUrlBuilder;
import app.common.LinkOpener;
import app.common.PreferenceStore;
import app.common.Resource;
import app.common.ServerListBuilder;

import app.viewmodels.CollectionViewModel;
import app.viewmodels.ImageViewModel;
import app.viewmodels.LocalStreamViewModel;
import app.viewmodels.MovieDetailViewModel;
import app.viewmodels.OmdbViewModel;

import ads.InterstitialAdManager;
import ads.NativeAdManager;

import imaging.ImageLoader;

import com.google.gson.Gson;

/**
 * The activity is the callback target for the rating, account-state, list-update, movie-click and
 * cast-click interfaces, so the loaders and adapters created here hand their results straight back
 * to it.
 */
public class MovieDetailActivity extends AppCompatActivity implements RatingListener, RatedAccountStateListener,
        UpdateListener, AccountStateListener, OnMovieClickListener, OnCastClickListener {

    /**
     * Loaded in onCreate. primaryFont is applied to the genre chips and the collection texts, so
     * it must be set before showMovieDetails or showCollection run.
     */
    Typeface primaryFont;
    Typeface secondaryFont;
    /**
     * Created anew by each showLoading call and dismissed by hideLoading; it stays null until the
     * first showLoading.
     */
    ProgressDialog loadingDialog;
    /**
     * tmdbId, imdbId and homepageUrl come from the detailed response in showMovieDetails. Until
     * that runs, the link buttons and the stream launch see null, and the link methods check for
     * it.
     */
    String tmdbId;
    String imdbId;
    String homepageUrl;
    /**
     * Local copies of the account's favourite and watchlist state. updateAccountList reads them to
     * pick add or delete, and onUpdated flips them after a reply.
     */
    Boolean isFavourite = false;
    Boolean isWatchlisted = false;
    /**
     * Null means there is no logged-in session. onCreate turns a stored empty value into null, and
     * every account action checks for null first.
     */
    String sessionId;
    /**
     * Static, so it is shared by every instance of this activity. showCollection overwrites it
     * with the first part's title and then appends the rest.
     */
    static String collectionTitles = "";
    /**
     * detailedMovie is the full response from the detail load and feeds the credit, video,
     * recommendation and similar sections. movie is the lighter object from the launch intent and
     * is available from onCreate on.
     */
    Movie detailedMovie;
    Movie movie;
    Collection collection;
    String backdropUrl;
    /**
     * String form of the intent movie's id, used for every request made from this screen.
     */
    String movieId;
    /**
     * Rating picked in a dialog, kept so onRatingPosted can display it once the post succeeds.
     */
    String selectedValue;

    MovieDetailBinding binding;

    BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * True from STATE_SETTLING until STATE_COLLAPSED; while it is set, a drag does not re-lock the
     * sheet.
     */
    Boolean isSheetSettling = false;

    static {
        // Lets vector drawables from resources be used where compat views inflate them. It runs
        // once when the class loads, before any instance builds its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Each genre name is appended after the separator, so Action and Drama give " , Action ,
     * Drama". The result is handed to StreamingListActivity as the genre text.
     */
    String genreNames = "";

    /**
     * Order matters here. The binding must exist before setupWindow, setupBottomSheet and initAds
     * touch its views. The fonts and session must be set before loadBackdrop starts the chain that
     * calls back into showMovieDetails. The intent must carry a Movie under MOVIE_DETAILS.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_movie_detail);
        setupWindow();
        setupBottomSheet();
        initAds();
        primaryFont = ServerListBuilder.loadTypeface(this, "homenaje");
        secondaryFont = ServerListBuilder.loadTypeface(this, "oswald");
        sessionId = (String) new PreferenceStore(this).getValue("SESSION_ID", "");

        // An empty stored session becomes null, so later checks only need sessionId != null.
        sessionId = sessionId.equals("") ? null : sessionId;
        movie = (Movie) getIntent().getSerializableExtra("MOVIE_DETAILS");
        movieId = String.valueOf(movie.getId());
        binding.setMovie(movie);
        new Analytics(this).logContentView("movie", movie.getTitle(), this);
        ServerListBuilder.setVoteProgress(0, movie.getVoteCount(), binding.ratingInfo.votesTxt);
        // Starts the backdrop load and, through it, the whole detail-loading chain.
        loadBackdrop();
        bindClickListeners();
    }

    /**
     * Drives the sheet's lock from its state. The first drag locks the sheet; settling unlocks it
     * and sets isSheetSettling so further drags leave it unlocked; reaching collapsed clears the
     * flag. Locking only happens when the layout's behavior is a LockableBottomSheetBehavior; a
     * plain BottomSheetBehavior only gets the log lines.
     */
    private void setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.contentLayout);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        DebugLog.logWarn("bottom sheet", "dragging");
                        // lock the sheet while it is dragged, unless it is already settling
                        if(bottomSheetBehavior instanceof LockableBottomSheetBehavior){
                            if(!isSheetSettling) ((LockableBottomSheetBehavior) bottomSheetBehavior).setLocked(true);

                        }
                        break;
                    // Unlocking here lets the sheet finish its motion after a locked drag.
                    case BottomSheetBehavior.STATE_SETTLING:
                        DebugLog.logWarn("bottom sheet", "settling");
                        if(bottomSheetBehavior instanceof LockableBottomSheetBehavior) {
                            ((LockableBottomSheetBehavior) bottomSheetBehavior).setLocked(false);
                            isSheetSettling = true;
                        }
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        DebugLog.logWarn("bottom sheet","expanded");
                        break;
                    // Clearing the flag here means the next drag from the collapsed state locks
                    // the sheet again.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        DebugLog.logWarn("bottom sheet","collapsed");
                        isSheetSettling = false;
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        DebugLog.logWarn("bottom sheet","hidden");

                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {}
        });
    }

    /**
     * Shows the native ad into adContainer and then initialises the manager. If showing throws a
     * NullPointerException, only init runs. Other exceptions are printed and the screen carries on
     * without the ad.
     */
    private void initAds(){
        try {
            NativeAdManager.getInstance().showAd(binding.adContainer, this);
            NativeAdManager.getInstance().init(this);
        } catch (NullPointerException e) {
            NativeAdManager.getInstance().init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any menu item, the toolbar's home arrow included, runs the back handling and finishes this
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void hideLoading(){
        if(loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Sets the toolbar as the action bar and draws the layout under a translucent status bar. The
     * toolbar's top margin is set to the status bar height so the bar does not cover it. The info,
     * collection, recommendation and similar sections start hidden and are shown only once their
     * data arrives.
     */
    private void setupWindow() {
        setSupportActionBar(binding.header.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.header.toolbar.getLayoutParams();
        lp.setMargins(0, ServerListBuilder.getStatusBarHeight(this), 0, 0);

        // The back arrow is tinted with the underlining colour via SRC_ATOP, which keeps the
        // icon's shape and replaces its colour.
        final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_keyboard_backspace_black_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.underlining), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        binding.movieSomeFacts.infoLayout.setVisibility(View.GONE);
        binding.collectionSection.collectionLayout.setVisibility(View.GONE);
        binding.recommendedBody.rootLayout.setVisibility(View.GONE);
        binding.similar.container.setVisibility(View.GONE);
    }

    /**
     * Uses the backdrop path, falling back to the poster path when there is none. loadMovieDetails
     * is called from both the try and the catch, so a failure while building or loading the image
     * does not stop the detail request.
     */
    private void loadBackdrop() {
        try {
            backdropUrl = ImageUrlBuilder.buildImageUrl(movie.getBackdropPath() != null ? movie.getBackdropPath() : movie.getPosterPath(), "backdrop");
            ImageLoader.load(binding.header.backImg, backdropUrl, null, 300000L);
            loadMovieDetails();
        } catch (Exception e) {
            loadMovieDetails();
            e.printStackTrace();
        }
    }

    /**
     * Each call makes a new dialog and overwrites loadingDialog. Any exception from show is
     * swallowed, so the screen stays usable without the dialog.
     */
    private void showLoading(String message) {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(message);
        try {
            loadingDialog.show();
        } catch (Exception e) {}

    }

    /**
     * Handles the rating dialog opened after a favourite is added. A null number shows a toast and
     * leaves the dialog open. Otherwise the rating is posted, kept in selectedValue for
     * onRatingPosted, and the dialog is closed.
     */
    private void onNumberSelected(String number, Dialog dialog) {
        if (number != null) {
            new RatingPoster(this, "movie", movieId, number, this).postRating();
            selectedValue = number;
            dialog.dismiss();
        } else {
            Toast.makeText(MovieDetailActivity.this, "Please select valid number.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs the gallery open, shows the loading dialog and requests the images. The dialog is
     * closed when the result comes back, by openImageGallery on success or by handleImageResult on
     * an error.
     */
    public void loadGalleryImages() {
        new Analytics(this).logGalleryOpen(this, movie.getTitle());
        showLoading("Loading");
        loadImages();
    }


    /**
     * handleImageResult receives each status the ImageViewModel publishes for this movie.
     */
    private void loadImages() {
        ImageViewModel viewModel = new ViewModelProvider(this).get(ImageViewModel.class);
        viewModel.loadImage(movieId, "movie");
        viewModel.getImage().observe(this, resource -> handleImageResult(resource));
    }

    /**
     * Builds one URL list with all backdrops first, then all posters, both at backdrop size, and
     * opens the gallery at position 0. For 3 backdrops and 2 posters the list has 5 entries, with
     * the posters at indexes 3 and 4. With a null image or an empty list, the dialog is still
     * closed but nothing opens.
     */
    public void openImageGallery(Image image) {
        // This relies on showLoading having run first, as loadGalleryImages does. Otherwise
        // loadingDialog may still be null.
        loadingDialog.dismiss();
        if (image != null) {
            ArrayList<String> imageList = new ArrayList<>();
            for (int i = 0; i < image.getBackdrops().size(); i++) {
                imageList.add(ImageUrlBuilder.buildImageUrl(image.getBackdrops().get(i).getFilePath(), "backdrop"));
            }
            for (int i = 0; i < image.getPosters().size(); i++) {
                imageList.add(ImageUrlBuilder.buildImageUrl(image.getPosters().get(i).getFilePath(), "backdrop"));
            }
            if (imageList.size() > 0) {
                Intent intent = new Intent(this, ImageGalleryActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("imageUrls", imageList);
                startActivity(intent);
            }
        }
    }

    /**
     * Like onAccountStateLoaded, but it also shows the user's own rating. The favourite buttons
     * and watchlist icons are swapped to match the account, and the flags are set to agree.
     * loadStreamingOptions runs from both the try and the catch; a null result only skips the UI
     * updates.
     */
    @Override
    public void onRatedAccountStateLoaded(AccountMovieDetailAlternative accountMovieDetailAlternative) {
        try {
            if (accountMovieDetailAlternative != null) {

                binding.userRating.rootLayout.setVisibility(View.VISIBLE);
                binding.userRating.userRatingTxt.setText(accountMovieDetailAlternative.getRated().getValue());

                if (accountMovieDetailAlternative.getFavorite()) {
                    binding.removeFavouriteButton.setVisibility(View.VISIBLE);
                    binding.addFavouriteButton.setVisibility(View.GONE);
                    isFavourite = true;
                } else {
                    binding.addFavouriteButton.setVisibility(View.VISIBLE);
                    binding.removeFavouriteButton.setVisibility(View.GONE);
                    isFavourite = false;
                }

                if (accountMovieDetailAlternative.getWatchlist()) {
                    binding.header.watchlistIconFillImg.setVisibility(View.VISIBLE);
                    binding.header.watchlistIconImg.setVisibility(View.GONE);
                    isWatchlisted = true;
                } else {
                    binding.header.watchlistIconFillImg.setVisibility(View.GONE);
                    binding.header.watchlistIconImg.setVisibility(View.VISIBLE);
                    isWatchlisted = false;
                }
            }
            loadStreamingOptions();
        } catch (Exception e) {
            loadStreamingOptions();
        }
    }

    /**
     * Runs only when the MOVIE_STREAMING preference is true and the release date is present and
     * not after today. For releases that DateUtils.isOlderThan judges older than 2, the stream
     * button is shown at once. Newer releases ask the stream service first, and
     * handleStreamingResult shows the button only if a usable URL comes back. The click listener
     * is attached in both cases, so it is ready whenever the button becomes visible.
     */
    private void loadStreamingOptions(){
        Boolean enable = (Boolean) new PreferenceStore(this).getValue("MOVIE_STREAMING", false);
        if(!enable) return;
        if(movie.getReleaseDate() != null && !movie.getReleaseDate().isEmpty() && new DateUtils().isNotAfterToday(movie.getReleaseDate())){
            if(new DateUtils().isOlderThan(movie.getReleaseDate(), 2)){
                binding.streamOnlineButton.setVisibility(View.VISIBLE);
            } else {
                // ViewModelProvider returns, for this activity, the same LocalStreamViewModel
                // instance that requestStreams uses.
                LocalStreamViewModel streamViewModel = new ViewModelProvider(this).get(LocalStreamViewModel.class);
                streamViewModel.loadLocalStream("movie", "tmdb", movieId, null, null);
                streamViewModel.getLocalStream().observe(this, resource -> handleStreamingResult(resource));
            }
            binding.streamOnlineButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // count is read when the button is tapped, and below 3 the dialog shows its
                    // reminder. For example, with count 2 showReminder is true; onAccepted then
                    // stores 3, and later taps show no reminder. onProceed unlocks without
                    // counting.
                    int count = (Integer) new PreferenceStore(MovieDetailActivity.this).getValue("ALERT_DIALOG_COUNT", 0);
                    Boolean showReminder = count < 3;
                    new Analytics(MovieDetailActivity.this).logStreamOnlineClick("movie", movie.getOriginalTitle(), MovieDetailActivity.this);
                    DialogHelper.showStreamOnlineDialog(MovieDetailActivity.this, showReminder, new DialogActionListener() {
                        @Override
                        public void onProceed() {
                            handleStreamUnlock();
                        }

                        @Override
                        public void onAccepted() {
                            new PreferenceStore(MovieDetailActivity.this).putValue("ALERT_DIALOG_COUNT", count + 1);
                            handleStreamUnlock();
                        }
                    });
                }
            });
        }
    }

    /**
     * Only SUCCESS is handled. The button is shown when the returned URL has more than 4
     * whitespace-separated parts: "a b c d e" (5 parts) shows it and "a b c d" (4) does not. A
     * null URL leaves it hidden.
     */
    private void handleStreamingResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                hideLoading();
                LocalStream localStream = (LocalStream) resource.data;
                if (localStream.getMessage().getUrl() != null && localStream.getMessage().getUrl().split("\\s+").length > 4) {
                    binding.streamOnlineButton.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the rate button's dialog. It posts the rating, keeps the value for onRatingPosted
     * and closes the dialog, or toasts and keeps the dialog open when the number is null.
     */
    private void onRateButtonNumberSelected(String number, Dialog dialog) {
        if (number != null) {
            new RatingPoster(this, "movie", movieId, number, this).postRating();
            selectedValue = number;
            dialog.dismiss();
        } else {
            Toast.makeText(MovieDetailActivity.this, "Please select valid number.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chooses how to open StreamingListActivity. An error, or a spider result without a URL, opens
     * it with a null URL and id. A non-null URL opens it with that URL and id, whatever
     * isAvailable says. Anything else, such as a non-spider result with no URL, only shows the
     * busy toast.
     */
    public void onStreamsLoaded(LocalStream localStream) {
        if(localStream.getError() ||  (localStream.getMessage().isSpider() && localStream.getMessage().getUrl() == null)){
            StreamingListActivity.start(this, null,null, tmdbId, imdbId,  movie.getTitle(), "movie", null,null, genreNames, movie.getPosterPath(), movie.getReleaseDate());
        } else {
            if(localStream.getMessage().getUrl() != null && localStream.getMessage().isAvailable()){
                StreamingListActivity.start(this, localStream.getMessage().getUrl(), localStream.getMessage().getId(), tmdbId, imdbId,  movie.getTitle(), "movie", null,null, genreNames, movie.getPosterPath(), movie.getReleaseDate());
            } else if(localStream.getMessage().getUrl() != null && !localStream.getMessage().isAvailable()){
                StreamingListActivity.start(this, localStream.getMessage().getUrl(), localStream.getMessage().getId(), tmdbId, imdbId,  movie.getTitle(), "movie", null,null, genreNames, movie.getPosterPath(), movie.getReleaseDate());
            } else {
                Toast.makeText(this, "The server is currently busy. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Keeps cast and crew entries that have both an id and a name. The director and writer fields
     * come from the first crew entry whose job matches Director or Writer, ignoring case; later
     * matches are skipped. The cast list is set only when at least one entry passes. A crew entry
     * with a null job throws and lands in the catch, which still goes on to showRecommendations.
     */
    private void showCredits() {
        try {

            List<Cast> castlist = new ArrayList<>();
            List<Crew> crewlist = new ArrayList<>();
            boolean directorShown = false;
            boolean writerShown = false;
            for (Cast cast : detailedMovie.getCredits().getCast()) {
                if (cast.getId() != null && cast.getName() != null) {
                    castlist.add(cast);
                }
            }
            for (Crew crew : detailedMovie.getCredits().getCrew()) {
                if (crew.getId() != null && crew.getName() != null) {
                    crewlist.add(crew);
                    if (!directorShown) {
                        if (crew.getJob().equalsIgnoreCase("Director")) {
                            binding.movieSomeFacts.directorText.setText(crew.getName());
                            directorShown = true;
                        }
                    }
                    if (!writerShown) {
                        if (crew.getJob().equalsIgnoreCase("Writer")) {
                            binding.movieSomeFacts.writerText.setText(crew.getName());
                            writerShown = true;
                        }
                    }
                }
            }
            if (castlist.size() > 0) {
                binding.castBody.castRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.castBody.castRv.setAdapter(new CastAdapter(castlist, this));
            }
            showRecommendations();
        } catch (Exception e) {
            showRecommendations();
            e.printStackTrace();
        }
    }

    /**
     * Keeps results that have both an id and a poster path; the section is made visible only when
     * at least one remains. showSimilarMovies runs from both the try and the catch.
     */
    private void showRecommendations() {
        try {

            List<Movie> movieList = new ArrayList<>();
            // The loop variable shadows the movie field, so inside this loop movie means the
            // recommended item.
            for (Movie movie : detailedMovie.getRecommendations().getResults()) {
                if (movie.getId() != null && movie.getPosterPath() != null) {
                    movieList.add(movie);
                }
            }
            if (movieList.size() > 0) {
                binding.recommendedBody.rootLayout.setVisibility(View.VISIBLE);
                binding.recommendedBody.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.recommendedBody.recyclerView.setAdapter(new HorizontalMovieAdapter(this, movieList, "movies"));
            }
            showSimilarMovies();
        } catch (Exception e) {
            showSimilarMovies();
            e.printStackTrace();
        }
    }

    /**
     * Applies the same filter as showRecommendations to the similar list. This ends the section
     * chain. With a session it loads account state, whose callback then calls
     * loadStreamingOptions; without one it calls loadStreamingOptions directly. The catch makes
     * the same choice.
     */
    private void showSimilarMovies() {
        try {

            List<Movie> movieList = new ArrayList<>();
            for (Movie movie : detailedMovie.getSimilar().getResults()) {
                if (movie.getId() != null && movie.getPosterPath() != null) {
                    movieList.add(movie);
                }
            }
            if (movieList.size() > 0) {
                binding.similar.container.setVisibility(View.VISIBLE);
                binding.similar.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.similar.recyclerView.setAdapter(new HorizontalMovieAdapter(this, movieList, "movies"));
            }
            if (sessionId != null) {
                loadAccountState();
            } else {
                loadStreamingOptions();
            }
        } catch (Exception e) {
            if (sessionId != null) {
                loadAccountState();
            } else {
                loadStreamingOptions();
            }
            e.printStackTrace();
        }
    }

    /**
     * Makes the info block visible and sets the trailer list when there is at least one video. It
     * then continues to showCredits from either the try or the catch.
     */
    private void showVideos() {
        binding.movieSomeFacts.infoLayout.setVisibility(View.VISIBLE);
        try {
            if (detailedMovie.getVideos().getResults().size() > 0) {
                binding.trailerBody.trailerRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.trailerBody.trailerRv.setAdapter(new TrailerAdapter(this, detailedMovie.getVideos().getResults()));
            }
            showCredits();
        } catch (Exception e) {
            showCredits();
            e.printStackTrace();
        }
    }

    /**
     * Maps each button to its action. Both watchlist icons share one toggle, and both favourite
     * buttons share another, because each toggle reads the current flag to decide whether to add
     * or remove.
     */
    private void bindClickListeners() {
        binding.rateButton.setOnClickListener(this::onNumberClick);
        binding.header.watchlistIconImg.setOnClickListener(this::onWatchlistButtonClick);
        binding.header.watchlistIconFillImg.setOnClickListener(this::onWatchlistIconClick);
        binding.addFavouriteButton.setOnClickListener(this::onFavouriteButtonClick);
        binding.removeFavouriteButton.setOnClickListener(this::onFavouriteIconClick);
        binding.galleryButton.setOnClickListener(this::onGalleryClick);
        binding.collectionSection.viewCollectionButton.setOnClickListener(this::onCollectionClick);
        binding.links.imdbButton.setOnClickListener(this::onImdbClick);
        binding.links.tmdbButton.setOnClickListener(this::onTmdbClick);
        binding.links.officialSiteButton.setOnClickListener(this::onOfficialSiteClick);
        binding.header.reportLl.setOnClickListener(this::onReportClick);
        binding.bottomSheet.watchedBtn.setOnClickListener(this::onExpandClick);
        binding.shareButton.setOnClickListener(this::onShareClick);
        binding.instagramButton.setOnClickListener(this::onInstagramClick);
    }

    /**
     * Joins every part's original title with ", " (parts A, B, C give "A, B, C") and shows the
     * collection name and parts. The shared collectionTitles is replaced by the first title, so
     * each call discards the earlier list. Storing collection here is what lets openCollection
     * pass it on later.
     */
    public void showCollection(Collection collection) {
        try {
            this.collection = collection;
            binding.collectionSection.collectionLayout.setVisibility(View.VISIBLE);
            boolean firstTitle = true;
            String separator = ", ";
            for (int i = 0; i < this.collection.getParts().size(); i++) {
                String title = this.collection.getParts().get(i).getOriginalTitle();

                if (firstTitle) {
                    collectionTitles = title;
                    firstTitle = false;

                } else {
                    collectionTitles = collectionTitles + separator + title;
                }

            }
            binding.collectionSection.collectionNameText.setText("Part of the " + this.collection.getName());
            binding.collectionSection.collectionPartsText.setText(collectionTitles);
            binding.collectionSection.collectionPartsText.setTypeface(primaryFont);
            binding.collectionSection.viewCollectionButton.setTypeface(primaryFont);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the detail fields from the full response, then picks the next step. loadOmdbDetails
     * runs when there is a usable imdb id (not null, not empty, not the text "null"); showVideos
     * runs otherwise. The outer catch makes the same choice, so any failure inside still continues
     * the chain. The ids and homepage are stored first, so they are set even if later parsing
     * fails.
     */
    public void showMovieDetails(Movie response) {
        detailedMovie = response;

        try {
            tmdbId = response.getId();
            imdbId = response.getImdbId();
            homepageUrl = response.getHomepage();

            // Budget and revenue are compared by their text: a value whose text is "0.0" is
            // replaced by the not_available string. A null value throws on this line and jumps to
            // the outer catch.
            String movieBudget = response.getBudget().toString();
            String movieRevenue = response.getRevenue().toString();
            try {
                if (!response.getBudget().toString().equalsIgnoreCase("0.0")) {
                    movieBudget = response.getBudget().toString();
                } else {
                    movieBudget = getResources().getString(R.string.not_available);
                }
                if (!response.getRevenue().toString().equalsIgnoreCase("0.0")) {
                    movieRevenue = response.getRevenue().toString();
                } else {
                    movieRevenue = getResources().getString(R.string.not_available);
                }
            } catch (NullPointerException e) {
            }

            if (movieRevenue.equalsIgnoreCase("N/A") || movieBudget.equalsIgnoreCase("N/A")) {

            } else {
                // budget bar width is the budget's share of budget plus revenue
                LinearLayout budgetBar = findViewById(R.id.budgetbar);
                FrameLayout.LayoutParams budgetBarParams = (FrameLayout.LayoutParams) budgetBar.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                // For example, a budget of 100 and revenue of 300 on a screen 1080 px wide give
                // 100 / 400 * 1080 = 270 px. Both texts are parsed as numbers here, so they must
                // be numeric at this point.
                double budgetBarWidth = (Double.parseDouble(movieBudget) / (Double.parseDouble(movieBudget) + Double.parseDouble(movieRevenue)) * screenWidth);
                budgetBarParams.width = (int) budgetBarWidth;
                budgetBar.setLayoutParams(budgetBarParams);
            }

            // Uses the currency format of the device's default locale; not_available values are
            // shown as they are.
            NumberFormat format = NumberFormat.getCurrencyInstance();
            if (movieBudget.equalsIgnoreCase(getString(R.string.not_available))) {
                binding.budgetText.setText(getString(R.string.not_available));
            } else {
                binding.budgetText.setText(format.format(Double.parseDouble(movieBudget)));
            }
            if (movieRevenue.equalsIgnoreCase(getString(R.string.not_available))) {
                binding.revenueText.setText(getString(R.string.not_available));
            } else {
                binding.revenueText.setText(format.format(Double.parseDouble(movieRevenue)));
            }

            // Adds one single-line TextView per genre to genreLl, in upper case with a 10 px right
            // margin, and appends the genre's name to genreNames.
            for (int i = 0; i < response.getGenres().size(); i++) {

                TextView genre = new TextView(this);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 10, 0);
                genre.setLayoutParams(params);
                genre.setMaxLines(1);
                genre.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                genre.setInputType(genre.getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                genre.setText(response.getGenres().get(i).getName().toUpperCase());
                genre.setTextColor(ContextCompat.getColor(this, R.color.icons));
                genre.setTypeface(primaryFont);
                binding.ratingInfo.genreLl.addView(genre);


                genreNames = genreNames + " , " + response.getGenres().get(i).getName();
            }

            // Joins the names with ", " and then cuts the last two characters. English and French
            // give "English, French, " and then "English, French". An empty list uses "-  ", so
            // the cut leaves "-".
            StringBuilder spokenLanguages = new StringBuilder();
            for (int i = 0; i < response.getSpokenLanguages().size(); i++) {
                spokenLanguages.append(response.getSpokenLanguages().get(i).getName()).append(", ");
            }
            if (response.getSpokenLanguages().size() == 0) {
                spokenLanguages = new StringBuilder("-  ");
            }
            binding.movieSomeFacts.languagesText.setText(spokenLanguages.substring(0, spokenLanguages.length() - 2));


            // Uses the same joining and cutting as the languages, on the countries' ISO 3166-1
            // codes; companies follow the same pattern with their names.
            StringBuilder countries = new StringBuilder();
            for (int i = 0; i < response.getProductionCountries().size(); i++) {
                countries.append(response.getProductionCountries().get(i).getIso31661()).append(", ");
            }
            if (response.getProductionCountries().size() == 0) {
                countries = new StringBuilder("-  ");
            }

            StringBuilder companies = new StringBuilder();
            for (int i = 0; i < response.getProductionCompanies().size(); i++) {
                companies.append(response.getProductionCompanies().get(i).getName()).append(", ");
            }
            if (response.getProductionCompanies().size() == 0) {
                companies = new StringBuilder("-  ");
            }

            binding.movieSomeFacts.companiesText.setText(companies.substring(0, companies.length() - 2));
            binding.movieSomeFacts.countriesText.setText(countries.substring(0, countries.length() - 2));

            // Only an entry whose country code is US feeds the release date list; if several
            // matched, the last one would set the adapter. Failures here are caught on their own,
            // so the rest of the method still runs.
            try {
                for (int i = 0; i < response.getReleaseDates().getResults().size(); i++) {
                    if (response.getReleaseDates().getResults().get(i).getIso31661().equalsIgnoreCase("US")) {
                        binding.movieSomeFacts.releaseDatesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                        binding.movieSomeFacts.releaseDatesList.setAdapter(new ReleaseDateAdapter(response.getReleaseDates().getResults().get(i).getReleaseDates()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When the movie belongs to a collection, this loads its backdrop and requests the
            // collection; handleCollectionResult shows the section once it arrives. The separate
            // catch keeps a failure here from skipping the omdb or video step.
            try {
                if (response.getBelongsToCollection() != null) {
                    String collectionId = response.getBelongsToCollection().getId().toString();
                    String backdrop = ImageUrlBuilder.buildImageUrl(response.getBelongsToCollection().getBackdropPath(), "movie-list");
                    ImageLoader.loadWithPlaceholder(binding.collectionSection.collectionBackdrop, backdrop, R.drawable.poster_placeholder, 300000L);
                    CollectionViewModel collectionViewModel = new ViewModelProvider(this).get(CollectionViewModel.class);
                    collectionViewModel.loadCollection(collectionId);
                    collectionViewModel.getCollection().observe(this, resource -> handleCollectionResult(resource));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (imdbId != null && !imdbId.isEmpty() && !imdbId.equals("null")) {
                loadOmdbDetails();
            } else {
                showVideos();
            }

        } catch (Exception e) {
            if (imdbId != null && !imdbId.isEmpty() && !imdbId.equals("null")) {
                loadOmdbDetails();
            } else {
                showVideos();
            }
            e.printStackTrace();
        }

    }


    /**
     * The result arrives in handleOmdbResult, which continues the chain with showVideos.
     */
    private void loadOmdbDetails() {

        OmdbViewModel viewModel = new ViewModelProvider(this).get(OmdbViewModel.class);
        viewModel.loadOmdb(imdbId);
        viewModel.getOmdb().observe(this, resource -> handleOmdbResult(resource));
    }

    /**
     * Success shows the collection section. The two errors show a dialog and leave the section
     * hidden, and other statuses are ignored.
     */
    private void handleCollectionResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                showCollection((Collection) resource.data);
                break;
            case SERVER_ERROR:
                DialogHelper.showServerUnavailableDialog(MovieDetailActivity.this);
                break;
            case INTERNET_ERROR:
                DialogHelper.showNoInternetDialog(MovieDetailActivity.this);
                break;
        }
    }


    /**
     * showVideos runs after success and after either error, so the chain continues even when the
     * omdb data cannot be fetched. On success the data is bound first.
     */
    private void handleOmdbResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:

                binding.setOmdb((OMDB) resource.data);
                showVideos();
                break;
            case SERVER_ERROR:
                DialogHelper.showServerUnavailableDialog(MovieDetailActivity.this);
                showVideos();
                break;
            case INTERNET_ERROR:
                DialogHelper.showNoInternetDialog(MovieDetailActivity.this);
                showVideos();
                break;
        }
    }

    /**
     * Entry point of the chain: success binds the full movie and calls showMovieDetails. The
     * errors only show a dialog, so nothing after this step runs and the hidden sections stay
     * hidden.
     */
    private void handleMovieResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                binding.setNewMovie((Movie) resource.data);
                showMovieDetails((Movie) resource.data);
                break;
            case SERVER_ERROR:
                DialogHelper.showServerUnavailableDialog(MovieDetailActivity.this);
                break;
            case INTERNET_ERROR:
                DialogHelper.showNoInternetDialog(MovieDetailActivity.this);
                break;
        }
    }

    /**
     * Success passes the images to openImageGallery, which closes the loading dialog; the errors
     * close it here before showing their own dialog.
     */
    private void handleImageResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                openImageGallery((Image) resource.data);
                break;
            case SERVER_ERROR:
                hideLoading();
                DialogHelper.showServerUnavailableDialog(MovieDetailActivity.this);
                break;
            case INTERNET_ERROR:
                hideLoading();
                DialogHelper.showNoInternetDialog(MovieDetailActivity.this);
                break;
        }
    }

    /**
     * Requests the full movie and exposes the ViewModel to the layout binding; handleMovieResult
     * receives each status.
     */
    private void loadMovieDetails() {
        MovieDetailViewModel viewModel = new ViewModelProvider(this).get(MovieDetailViewModel.class);
        viewModel.loadMovie("movie", movieId);
        binding.setViewModel(viewModel);
        viewModel.getMovie().observe(this, resource -> handleMovieResult(resource));
    }


    /**
     * Logs the click, then asks updateAccountList to add or remove the favourite; without a
     * session it only shows a toast.
     */
    public void toggleFavourite() {
        new Analytics(this).logFavouriteClick(this, "movie", movie.getTitle());
        if (sessionId != null) {
            updateAccountList("favorite");
        } else {
            Toast.makeText(this, "Please Login to use this Feature", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like toggleFavourite for the watchlist, without the logging.
     */
    public void toggleWatchlist() {
        if (sessionId != null) {
            updateAccountList("watchlist");
        } else {
            Toast.makeText(this, "Please Login to use this Feature", Toast.LENGTH_SHORT).show();
        }
    }

    public void requestNumberInput() {
        new Analytics(this).logRateClick(this, "movie", movie.getTitle());
        if (sessionId != null) {
            // Ratings from the rate button go through onRateButtonNumberSelected. It posts the same
            // rating request as onNumberSelected.
            DialogHelper.showRateMovieDialog(this, (number, dialog) -> onRateButtonNumberSelected(number, dialog));
        } else {
            Toast.makeText(this, "Please Login to use this Feature", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the stream service for this movie. handleStreamResult shows a loading dialog on LOADING
     * and closes it for every other status it handles.
     */
    public void requestStreams() {
        LocalStreamViewModel streamViewModel = new ViewModelProvider(this).get(LocalStreamViewModel.class);
        streamViewModel.loadLocalStream("movie", "tmdb", movieId, null, null);
        streamViewModel.getLocalStream().observe(this, resource -> handleStreamResult(resource));
    }

    private void handleStreamResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                hideLoading();
                onStreamsLoaded((LocalStream) resource.data);
                break;
            case SERVER_ERROR:
                hideLoading();
                DialogHelper.showServerUnavailableDialog(this);
                break;
            case ERROR:
                hideLoading();
                Toast.makeText(this, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                break;
            case INTERNET_ERROR:
                hideLoading();
                DialogHelper.showNoInternetDialog(this);
                break;
            case LOADING:
                showLoading("Loading");
                break;
        }
    }

    /**
     * This activity is passed as both listeners, and each account-state callback here ends with
     * loadStreamingOptions.
     */
    public void loadAccountState() {
        new AccountDetailLoader(this, "movie", this, this, movieId,  sessionId).loadAccountDetail();
    }

    /**
     * Adds the movie to the list when its flag is false; otherwise it sends the matching delete
     * request. The reply comes back in onUpdated with the same type. Any type other than watchlist
     * is treated as favourite.
     */
    private void updateAccountList(String type) {
        DebugLog.logWarn("watchlistValue", "" + isWatchlisted);
        DebugLog.logWarn("FavouriteValue", "" + isFavourite);

        if (type.equalsIgnoreCase("watchlist")) {

            if (!isWatchlisted) {
                new AccountListUpdater(this, "movie", type, movieId, true, this).updateList();
            } else {
                new AccountListUpdater(this, type, new WatchlistDeleteRequest("movie", movieId, false), this).deleteFromWatchlist();
            }
        } else {

            if (!isFavourite) {
                new AccountListUpdater(this, "movie", type, movieId, true, this).updateList();
            } else {
                new AccountListUpdater(this, type, new FavouriteDeleteRequest("movie", movieId, false), this).deleteFavourite();
            }
        }
    }

    /**
     * Shows the server's message. On status code 12 or 1, the rating section is shown with
     * selectedValue plus ".0", so a pick of 7 shows "7.0".
     */
    @Override
    public void onRatingPosted(UserRating userRating) {
        Toast.makeText(this, userRating.getStatusMessage(), Toast.LENGTH_SHORT).show();
        if (userRating.getStatusCode().intValue() == 12 || userRating.getStatusCode().intValue() == 1) {
            binding.userRating.rootLayout.setVisibility(View.VISIBLE);
            binding.userRating.userRatingTxt.setText(selectedValue + ".0");
        }
    }

    /**
     * Flips the local state instead of reading it from the reply. A non-null favourite reply
     * toggles isFavourite and the buttons; a non-null watchlist reply toggles isWatchlisted and
     * the header icons. A null reply changes nothing. Adding a favourite also opens the rating
     * dialog, which reports through onNumberSelected.
     */
    @Override
    public void onUpdated(UserPostResponse userPostResponse, String type) {

        if (userPostResponse != null && type.equalsIgnoreCase("favorite")) {
            Toast.makeText(this, userPostResponse.getStatusMessage(), Toast.LENGTH_SHORT).show();
            if (isFavourite) {
                binding.addFavouriteButton.setVisibility(View.VISIBLE);
                binding.removeFavouriteButton.setVisibility(View.GONE);
                isFavourite = false;
            } else {
                binding.removeFavouriteButton.setVisibility(View.VISIBLE);
                binding.addFavouriteButton.setVisibility(View.GONE);
                DialogHelper.showRateMovieDialog(this, (number, dialog) -> onNumberSelected(number, dialog));
                isFavourite = true;
            }

        } else if (userPostResponse != null && type.equalsIgnoreCase("watchlist")) {
            Toast.makeText(this, userPostResponse.getStatusMessage(), Toast.LENGTH_SHORT).show();
            if (isWatchlisted) {
                binding.header.watchlistIconImg.setVisibility(View.VISIBLE);
                binding.header.watchlistIconFillImg.setVisibility(View.GONE);
                isWatchlisted = false;
            } else {
                binding.header.watchlistIconFillImg.setVisibility(View.VISIBLE);
                binding.header.watchlistIconImg.setVisibility(View.GONE);
                isWatchlisted = true;
            }
        }

    }

    /**
     * Sets the favourite buttons and watchlist icons from the account state; a null state leaves
     * them as they are. loadStreamingOptions runs from both the try and the catch.
     */
    @Override
    public void onAccountStateLoaded(AccountMovieDetail accountMovieDetail) {
        try {
            if (accountMovieDetail != null) {
                if (accountMovieDetail.getFavorite()) {
                    binding.removeFavouriteButton.setVisibility(View.VISIBLE);
                    binding.addFavouriteButton.setVisibility(View.GONE);
                    isFavourite = true;
                } else {
                    binding.removeFavouriteButton.setVisibility(View.GONE);
                    binding.addFavouriteButton.setVisibility(View.VISIBLE);
                    isFavourite = false;
                }

                if (accountMovieDetail.getWatchlist()) {
                    binding.header.watchlistIconFillImg.setVisibility(View.VISIBLE);
                    binding.header.watchlistIconImg.setVisibility(View.GONE);
                    isWatchlisted = true;
                } else {
                    binding.header.watchlistIconFillImg.setVisibility(View.GONE);
                    binding.header.watchlistIconImg.setVisibility(View.VISIBLE);
                    isWatchlisted = false;
                }
            }
            loadStreamingOptions();
        } catch (Exception e) {
            loadStreamingOptions();
        }

    }

    /**
     * Opens the profile screen with the cast member's image URL, id and name, and with this
     * movie's backdrop URL as its background.
     */
    @Override
    public void onCastClick(Cast cast) {
        Intent intent = new Intent(MovieDetailActivity.this, ProfileDetailActivity.class);
        intent.putExtra("profilePicLink", ImageUrlBuilder.buildImageUrl(cast.getProfilePath(), "cast"));
        intent.putExtra("profileId", String.valueOf(cast.getId()));
        intent.putExtra("profileName", cast.getName());
        intent.putExtra("profileBackground", backdropUrl);
        startActivity(intent);
    }

    /**
     * Opens the picked movie in a new instance of this screen and finishes the current one, so the
     * back stack does not grow with each hop.
     */
    @Override
    public void onMovieClick(Movie movie, String category) {
        MovieDetailActivity.start(this, movie);
        finish();
    }

    /**
     * The Movie is passed as a Serializable extra under MOVIE_DETAILS, the key onCreate reads.
     */
    public static void start(Context context, Movie movie) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtra("MOVIE_DETAILS", movie);
        context.startActivity(intent);
    }

    /**
     * Works only when the STREAMING_ALLOW preference is true. It sends a plain-text share naming
     * the app, this package's store page and the stored SHARE_VIDEO_URL. It reads detailedMovie,
     * so the detail load must have succeeded first.
     */
    public void shareMovie() {
        Boolean enable = (Boolean) new PreferenceStore(this).getValue("STREAMING_ALLOW", false);
        if (enable) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey, Enjoy Watching '" + detailedMovie.getTitle() + "' on " + getString(R.string.app_name) + " app. " + getString(R.string.app_name) + " app allows you to enjoy movies and series in full hd totally free on your phone. Download it now on https://play.google.com/store/apps/details?id=" + getPackageName() + " and follow this tutorial video to unlock streaming. " + (String) new PreferenceStore(this).getValue("SHARE_VIDEO_URL", ""));
            startActivity(sharingIntent);
            new Analytics(this).logShareClick();
        }
    }

    public void openReportDialog() {
        DialogHelper.showReportDialog(this);
    }

    /**
     * Opens the movie's page in the in-app web view when tmdbId is set, which happens only after
     * showMovieDetails.
     */
    public void openTmdbLink() {
        if (tmdbId != null && !tmdbId.isEmpty()) {
            new Analytics(this).logLinkClick("movieTmdb", movie.getTitle(), this);
            startActivity(new Intent(this, WebViewTest.class).putExtra("link", "https://www.themoviedb.org/movie/" + tmdbId));
        } else {
            Toast.makeText(this, "Sorry No TMDB Link Found", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Opens the homepage from the detailed response in the in-app web view, or shows a toast when
     * there is none.
     */
    public void openOfficialSite() {
        if (homepageUrl != null && !homepageUrl.isEmpty()) {
            new Analytics(this).logLinkClick("movieOfficial", movie.getTitle(), this);
            startActivity(new Intent(this, WebViewTest.class).putExtra("link", homepageUrl));
        } else {
            Toast.makeText(this, "Sorry No Official Site Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same pattern with imdbId, which is also set only by showMovieDetails.
     */
    public void openImdbLink() {
        if (imdbId != null && !imdbId.isEmpty()) {
            new Analytics(this).logLinkClick("movieImdb", movie.getTitle(), this);
            startActivity(new Intent(this, WebViewTest.class).putExtra("link", "http://www.imdb.com/title/" + imdbId));
        } else {
            Toast.makeText(this, "Sorry No IMDB Link Found", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Passes the collection stored by showCollection. The button only becomes reachable after that
     * call, because setupWindow hides the section.
     */
    public void openCollection() {
        startActivity(new Intent(this, CollectionActivity.class).putExtra("collectionDetails", collection).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens the link stored under the preference key read here, but only when STREAMING_ALLOW is
     * true; the click is logged first.
     */
    public void openInstagram(){
        boolean enable = (boolean) new PreferenceStore(this).getValue("STREAMING_ALLOW", false);
        if(enable){
            new Analytics(this).logInstagramClick();
            LinkOpener.open(this, (String) new PreferenceStore(this).getValue("INSTAGRAM_URL", ""));
        }
    }

    /**
     * Finishes the screen after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Counts visits in MEDIA_ADS_COUNT and shows the interstitial when the count is a multiple of
     * MEDIA_COUNT. With MEDIA_COUNT 3, visits give 1, 2, 3; the ad shows on 3 and the count resets
     * to 0. If the ad is not ready, the count keeps rising and the next try is at 6. MEDIA_COUNT 0
     * turns this off and also avoids the modulo by zero. A NullPointerException reinitialises the
     * ad manager.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int count = (int) new PreferenceStore(this).getValue("MEDIA_ADS_COUNT", 0) + 1;
        new PreferenceStore(this).putValue("MEDIA_ADS_COUNT", count);
        int mediaCount = (int) new PreferenceStore(this).getValue("MEDIA_COUNT", 0);
        DebugLog.logWarn("mediacount counter", mediaCount + " ----- " + count);
        // show an interstitial on every MEDIA_COUNT-th visit
        if (mediaCount > 0 && count % mediaCount == 0) {
            try {
                ATInterstitial atInterstitial = InterstitialAdManager.getInstance().getInterstitialAd();

                if (atInterstitial.isAdReady()) {
                    atInterstitial.show(this);
                    new PreferenceStore(this).putValue("MEDIA_ADS_COUNT", 0);
                    DebugLog.logWarn("counter", String.valueOf(new PreferenceStore(this).getValue("MEDIA_ADS_COUNT", 0)));
                    new Analytics(this).logInterstitialShown();
                } else {
                    new Analytics(this).logInterstitialNotReady();
                }

            } catch (NullPointerException e) {
                InterstitialAdManager.getInstance().init(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The click handlers from here on are thin: each forwards to the matching public action.
     */
    private void onTmdbClick(View view) {
        openTmdbLink();
    }

    private void onOfficialSiteClick(View view) {
        openOfficialSite();
    }

    private void onReportClick(View view) {
        openReportDialog();
    }

    private void onExpandClick(View view) {
        expandSheet();
    }

    private void onShareClick(View view) {
        shareMovie();
    }

    private void onInstagramClick(View view) {
        openInstagram();
    }

    private void onNumberClick(View view) {
        requestNumberInput();
    }

    private void onWatchlistButtonClick(View view) {
        toggleWatchlist();
    }

    private void onWatchlistIconClick(View view) {
        toggleWatchlist();
    }

    private void onFavouriteButtonClick(View view) {
        toggleFavourite();
    }

    private void onFavouriteIconClick(View view) {
        toggleFavourite();
    }

    private void onGalleryClick(View view) {
        loadGalleryImages();
    }

    private void onCollectionClick(View view) {
        openCollection();
    }

    private void onImdbClick(View view) {
        openImdbLink();
    }

    /**
     * Expands the sheet; the callback from setupBottomSheet then sees the resulting states.
     */
    public void expandSheet()
    {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Reads the METADATA JSON and, when sharing is on, counts this unlock in
     * UNLOCK_STREAMING_COUNT. Once the count reaches the configured threshold, the sharing dialog
     * is shown instead of loading streams. With a threshold of 3, the third and every later unlock
     * show the dialog, since nothing here resets the count. With sharing off, streams load right
     * away.
     */
    public void handleStreamUnlock(){
        String metaData = (String) new PreferenceStore(this).getValue("METADATA", "");
        Gson parser = new Gson();
        MetaData data = parser.fromJson(metaData, MetaData.class);
        // ask the user to share the app once the unlock count is reached
        if (data.getSharingIsCaring().getShareStatus()) {
            Integer streaming_count = data.getSharingIsCaring().getSharingIsCaringAfter();
            String message = data.getSharingIsCaring().getSharingIsCaringMes();
            // The count is raised before it is compared, so the unlock that reaches the threshold
            // is itself the one that shows the dialog.
            new PreferenceStore(this).putValue("UNLOCK_STREAMING_COUNT", (int) new PreferenceStore(this).getValue("UNLOCK_STREAMING_COUNT", 0) + 1);
            if ((int) new PreferenceStore(this).getValue("UNLOCK_STREAMING_COUNT", 0) >= streaming_count) {
                DialogHelper.showSharingDialog(this, message);
            } else {
                requestStreams();
            }
        } else {
            requestStreams();
        }
    }

}
