/*
 * Shows the detail screen for one TV series received through the launching intent, then fills it
 * in through a chain of loads. onCreate draws the backdrop and starts the detail request. Its
 * result feeds bindDetails, which runs the optional OMDB lookup and then a fixed sequence: videos,
 * cast, recommendations, similar and, for a logged-in user, the account state. Each step calls the
 * next even when it throws, so one missing section does not stop the later ones. The account-state
 * callbacks, the favourite toggle and the rating dialogs share sessionId, isFavourite and the two
 * favourite buttons. A counter kept in preferences decides on each resume whether an interstitial
 * ad is shown.
 */
package com.dornelix.spartly.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.anythink.interstitial.api.ATInterstitial;
import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.accountDetail.AccountMovieDetail;
import com.dornelix.spartly.pojo.accountDetail.AccountMovieDetailAlternative;
import com.dornelix.spartly.pojo.accountDetail.FavouriteDeleteRequest;
import com.dornelix.spartly.pojo.accountDetail.UserPostResponse;
import com.dornelix.spartly.pojo.accountDetail.UserRating;
import com.dornelix.spartly.pojo.accountDetail.WatchlistDeleteRequest;
import com.dornelix.spartly.pojo.image.Image;
import com.dornelix.spartly.pojo.moviedetail.OMDB;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Cast;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import app.adapter.CastAdapter;
import app.adapter.HorizontalMovieAdapter;
import app.adapter.NetworkAdapter;
import app.adapter.TrailerAdapter;

import listeners.RatedAccountStateListener;
import listeners.AccountStateListener;
import listener.UpdateListener;
import listener.RatingListener;

import app.binding.ActivitySeriesDetailsBinding;

import app.api.AccountDetailLoader;
import app.api.AccountListUpdater;
import app.api.RatingPoster;

import app.common.Analytics;
import app.common.DialogHelper;
import app.common.DebugLog;
import app.common.ImageUrlBuilder;
import app.common.LanguageNames;
import app.common.LinkOpener;
import app.common.PreferenceStore;
import app.common.Resource;
import app.common.ServerListBuilder;

import app.viewmodels.ImageViewModel;
import app.viewmodels.MovieDetailViewModel;
import app.viewmodels.OmdbViewModel;

import ads.InterstitialAdManager;
import ads.NativeAdManager;

import imaging.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own callback for rating posts, both kinds of account-state result, list updates, and
 * clicks in the recommendation, similar and cast rows, so the network helpers and adapters hand
 * results straight back to the methods below.
 */
public class SeriesDetailActivity extends AppCompatActivity implements RatingListener, AccountStateListener,
        RatedAccountStateListener, UpdateListener,
        HorizontalMovieAdapter.OnMovieClickListener, CastAdapter.OnCastClickListener {
    static {
        // Runs once when the class is loaded, before any instance inflates its layout, so vector
        // drawables referenced from resources can be used by the views built here.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * String form of the series id from the intent, set in onCreate and passed to every request
     * this screen makes for the series.
     */
    String seriesId;
    /**
     * Set by bindDetails from the external ids; it stays null until details arrive and gates both
     * the OMDB lookup and openImdbLink.
     */
    String imdbId;
    /**
     * Copied from the detail id in bindDetails; openTmdbLink refuses to open while it is null or
     * empty.
     */
    String tmdbId;
    /**
     * Last rating value chosen in a dialog, stored before the request is answered so
     * onRatingPosted can display it.
     */
    String userRating;
    String homepageUrl;
    /**
     * Full details from the network result, as opposed to series, which came with the intent. The
     * section builders all read it, and while it is null they throw into their own catch blocks
     * and move on.
     */
    Movie detail;
    /**
     * Null means no logged-in user; the rating, favourite and account-state paths all check it
     * against null only.
     */
    String sessionId;
    /**
     * Decides between add and delete when updateListStatus is called with the watchlist type.
     */
    Boolean isWatchlisted = false;
    /**
     * Tracks which favourite button is visible and decides whether the next toggle adds or
     * deletes; set by both account-state callbacks and flipped by onUpdated.
     */
    Boolean isFavourite = false;
    /**
     * Built up by bindDetails as " , " plus each padded genre name, e.g. Drama then Comedy gives "
     * , Drama    , Comedy   ", and passed to the seasons screen.
     */
    String genreText = "";
    /**
     * Required extra from start(); onCreate dereferences it at once.
     */
    Movie series;
    Typeface typeface;
    /**
     * Created only by showLoading, which the gallery path calls; hideLoading expects it to exist.
     */
    ProgressDialog loadingDialog;
    ActivitySeriesDetailsBinding binding;
    /**
     * Full backdrop address from loadBackdrop, reused as the background extra for the cast profile
     * screen.
     */
    String backdropUrl;


    /**
     * The server message is always shown. Only status codes 1 and 12 reveal the rating row, and
     * the displayed value is the local userRating with ".0" appended, so a choice of "7" shows
     * "7.0".
     */
    @Override
    public void onRatingPosted(UserRating rating) {
        Toast.makeText(this, rating.getStatusMessage(), Toast.LENGTH_SHORT).show();
        if (rating.getStatusCode() == 12 || rating.getStatusCode() == 1) {
            binding.userRating.rootLayout.setVisibility(View.VISIBLE);
            binding.userRating.userRatingTxt.setText(userRating + ".0");
        }
    }

    /**
     * Handles account state that carries a rating. The rating row is shown first; if reading the
     * rating throws, the catch skips the favourite mapping and isFavourite keeps its old value.
     */
    @Override
    public void onRatedAccountStateLoaded(AccountMovieDetailAlternative accountMovieDetailAlternative) {
        if (accountMovieDetailAlternative != null) {
            try {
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
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Opens the clicked series in a new instance of this screen and closes the current one, so
     * each hop replaces the screen rather than stacking on it; the type argument is not used.
     */
    @Override
    public void onMovieClick(Movie movie, String type) {
        SeriesDetailActivity.start(SeriesDetailActivity.this, movie);
        finish();
    }

    /**
     * Passes the cast photo URL, id, name and this screen's backdrop to the profile screen; the id
     * is turned into a string for the extra.
     */
    @Override
    public void onCastClick(Cast cast) {
        Intent intent = new Intent(this, ProfileDetailActivity.class);
        intent.putExtra("profilePicLink", ImageUrlBuilder.buildImageUrl(cast.getProfilePath(), "cast"));
        intent.putExtra("profileId", String.valueOf(cast.getId()));
        intent.putExtra("profileName", cast.getName());
        intent.putExtra("profileBackground", backdropUrl);
        startActivity(intent);
    }

    /**
     * Sends the "tv" account-state request; the result comes back through onAccountStateLoaded or
     * onRatedAccountStateLoaded. Reached only from showSimilar, and only when sessionId is set.
     */
    public void loadAccountState() {
        new AccountDetailLoader(this, "tv", this, this, seriesId, sessionId)
                .loadAccountDetail();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Order matters here: the binding must exist before the toolbar and ad use it, and sessionId
     * must be normalised before the chain started by loadBackdrop reaches showSimilar, which
     * checks it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_series_details);
        setupToolbar();
        loadBannerAd();
        typeface = ServerListBuilder.getTypeface(this, "homenaje");
        // An empty stored session id means nobody is logged in; the next line turns it into null
        // so later code only compares against null.
        sessionId = (String) new PreferenceStore<>(this).getValue("SESSION_ID", "");
        sessionId = sessionId.equals("") ? null : sessionId; // check if session started
        // The extra must be present, because the next line reads its id.
        series = (Movie) getIntent().getSerializableExtra("SERIES_DETAILS");
        seriesId = String.valueOf(series.getId());
        binding.setMovie(series);
        new Analytics(this).logDetailOpened("series", series.getName(), this);
        // Votes come from the intent object, so they show before the full details load.
        ServerListBuilder.setVoteCount(0, series.getVoteCount(), binding.ratingInfo.votesTxt);
        // Starts the whole loading chain: backdrop, details, then bindDetails and the sections
        // after it.
        loadBackdrop();


        // Runs last, after the binding and series are in place.
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume increments MEDIA_ADS_COUNT, including a return from the gallery or a web
        // page. With MEDIA_COUNT 3 and a stored count of 2, adsCount becomes 3, 3 % 3 is 0, and a
        // ready ad is shown and the counter reset to 0. If the ad is not ready the count keeps
        // rising and the next chance is at 6. MEDIA_COUNT 0 disables ads and avoids a modulo by
        // zero.
        Integer zero = 0;
        int adsCount = ((Integer) new PreferenceStore<>(this).getValue("MEDIA_ADS_COUNT", zero)) + 1;
        new PreferenceStore<>(this).putValue("MEDIA_ADS_COUNT", adsCount);
        Integer mediaCount = (Integer) new PreferenceStore<>(this).getValue("MEDIA_COUNT", zero);
        DebugLog.logWarn("mediacount counter", mediaCount + " ----- " + adsCount);
        // an interstitial is shown on every mediaCount-th opened detail screen
        if (mediaCount > 0 && adsCount % mediaCount == 0) {
            try {
                ATInterstitial interstitial = InterstitialAdManager.getInstance().getInterstitialAd();
                if (interstitial.isAdReady()) {
                    interstitial.show(this);
                    // The counter resets only after an ad was actually shown.
                    new PreferenceStore<>(this).putValue("MEDIA_ADS_COUNT", zero);
                    DebugLog.logWarn("counter", String.valueOf(new PreferenceStore(this).getValue("MEDIA_ADS_COUNT", zero)));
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
     * These private handlers have the View.OnClickListener shape so bindClickListeners can bind
     * them as method references; each one only forwards to an action method.
     */
    private void onRateButtonClick(View view) {
        showRatingDialog();
    }

    private void onImdbClick(View view) {
        openImdbLink();
    }

    private void onTmdbClick(View view) {
        openTmdbLink();
    }

    private void onOfficialSiteClick(View view) {
        openOfficialSite();
    }

    private void onFavouriteClick(View view) {
        toggleFavourite();
    }

    private void onFavouriteIconClick(View view) {
        toggleFavourite();
    }

    private void onGalleryClick(View view) {
        loadGalleryImages();
    }

    private void onShareTextClick(View view) {
        shareSeriesText();
    }

    private void onInstagramClick(View view) {
        openInstagram();
    }

    /**
     * Any menu item, including the toolbar up arrow, runs back handling and closes the screen; the
     * item id is never checked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        this.finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Third link in the section chain. It always continues to showRecommendations, from either the
     * normal path or the catch block, so missing credits only leave the cast row hidden.
     */
    private void showCast() {
        try {
            if (detail.getCredits().getCast().size() > 0) {
                binding.castBody.castLayout.setVisibility(View.VISIBLE);
                binding.castBody.castRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.castBody.castRv.setAdapter(new CastAdapter(detail.getCredits().getCast(), this));

            }

            showRecommendations();
        } catch (Exception e) {
            showRecommendations();
            e.printStackTrace();
        }
    }

    /**
     * Keeps only entries that have both an id and a poster, so five results where two lack posters
     * give three cards. An empty filtered list leaves the row hidden as setupToolbar left it.
     */
    private void showRecommendations() {
        try {
            List<Movie> movies = new ArrayList<>();
            for (Movie movie : detail.getRecommendations().getResults()) {
                if (movie.getId() != null && movie.getPosterPath() != null)
                    movies.add(movie);
            }
            if (movies.size() > 0) {
                binding.recommendedBody.rootLayout.setVisibility(View.VISIBLE);
                binding.recommendedBody.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.recommendedBody.recyclerView.setAdapter(new HorizontalMovieAdapter(this, movies, "tv"));
            }

            showSimilar();
        } catch (Exception e) {
            showSimilar();
            e.printStackTrace();
        }
    }

    /**
     * Applies the same filter to the similar list. This is the last section: afterwards the
     * account state loads if a session exists, on success and on failure alike.
     */
    private void showSimilar() {
        try {
            List<Movie> movies = new ArrayList<>();
            for (Movie movie : detail.getSimilar().getResults()) {
                if (movie.getId() != null && movie.getPosterPath() != null)
                    movies.add(movie);
            }
            if (movies.size() > 0) {
                binding.similar.container.setVisibility(View.VISIBLE);
                binding.similar.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.similar.recyclerView.setAdapter(new HorizontalMovieAdapter(this, movies, "tv"));

            }
            if (sessionId != null) loadAccountState();

        } catch (Exception e) {
            if (sessionId != null) loadAccountState();
            e.printStackTrace();
        }

    }

    /**
     * First link in the section chain, entered from onOmdbResult or straight from bindDetails when
     * there is no usable external id. A trailer adapter is attached only for a non-empty list, and
     * showCast runs in every case.
     */
    private void showVideos() {
        try {
            if (detail.getVideos().getResults().size() > 0) {
                binding.trailerBody.trailerRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.trailerBody.trailerRv.setAdapter(new TrailerAdapter(this, detail.getVideos().getResults()));
            }

            showCast();
        } catch (Exception e) {
            showCast();
            e.printStackTrace();
        }


    }


    /**
     * The "watchlist" type is checked case-insensitively against isWatchlisted; any other type
     * uses isFavourite. Adds go through updateList with the flag true, and deletes send a delete
     * request carrying false. The response arrives in onUpdated.
     */
    private void updateListStatus(String listType) {
        DebugLog.logWarn("watchlistValue", "" + isWatchlisted);
        DebugLog.logWarn("FavouriteValue", "" + isFavourite);
        if (listType.equalsIgnoreCase("watchlist")) {
            if (!isWatchlisted) {
                new AccountListUpdater(this, "tv", listType, seriesId, true, this).updateList();
            } else {
                new AccountListUpdater(this, listType, new WatchlistDeleteRequest("tv", seriesId, false), this).deleteFromWatchlist();
            }

        } else {
            if (!isFavourite) {
                new AccountListUpdater(this, "tv", listType, seriesId, true, this).updateList();
            } else {
                new AccountListUpdater(this, listType, new FavouriteDeleteRequest("tv", seriesId, false), this).deleteFavourite();
            }

        }
    }

    /**
     * Runs once from onCreate. The seasons button is bound later in bindDetails, because its
     * section exists only when seasons are present.
     */
    private void bindClickListeners() {
        binding.rateButton.setOnClickListener(this::onRateButtonClick);
        binding.links.imdbButton.setOnClickListener(this::onImdbClick);
        binding.links.tmdbButton.setOnClickListener(this::onTmdbClick);
        binding.links.officialSiteButton.setOnClickListener(this::onOfficialSiteClick);
        // addFavouriteButton and removeFavouriteButton both toggle the favourite. The favourite
        // handlers show only one of them at a time, depending on isFavourite.
        binding.addFavouriteButton.setOnClickListener(this::onFavouriteClick);
        binding.removeFavouriteButton.setOnClickListener(this::onFavouriteIconClick);
        binding.galleryButton.setOnClickListener(this::onGalleryClick);
        binding.shareButton.setOnClickListener(this::onShareTextClick);
        binding.instagramButton.setOnClickListener(this::onInstagramClick);
    }

    /**
     * Builds a new dialog on every call; exceptions from show() are ignored so the gallery load
     * still starts.
     */
    private void showLoading(String msg) {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(msg);
        try {
            loadingDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Only entry point to this screen. The Movie travels as a Serializable extra under the key
     * that onCreate reads back.
     */
    public static void start(Context context, Movie movie) {
        Intent intent = new Intent(context, SeriesDetailActivity.class);
        intent.putExtra("SERIES_DETAILS", movie);
        context.startActivity(intent);
    }

    /**
     * Uses the poster when there is no backdrop path. loadSeriesDetails runs whether or not the
     * image setup throws, so the chain always starts.
     */
    private void loadBackdrop() {
        try {
            String imgUrl = series.getBackdropPath() != null ? series.getBackdropPath() : series.getPosterPath();
            backdropUrl = ImageUrlBuilder.buildImageUrl(imgUrl, "backdrop");
            ImageLoader.load(binding.header.backImg, backdropUrl, null,
                    5 * 60 * 1000L);
            loadSeriesDetails();

        } catch (Exception e) {
            loadSeriesDetails();
            e.printStackTrace();
        }
    }

    /**
     * Requests the images for this series as type "tv". The LiveData result reaches onImagesResult
     * while this activity's lifecycle is active.
     */
    private void loadImages() {
        ImageViewModel viewModel =
                new ViewModelProvider(this).get(ImageViewModel.class);
        viewModel.loadImage(seriesId, "tv");
        viewModel.getImage().observe(this, this::onImagesResult);

    }

    /**
     * The view model is also set as the binding's viewState before the result arrives; the detail
     * result itself goes to onDetailsResult.
     */
    private void loadSeriesDetails() {
        MovieDetailViewModel viewModel =
                new ViewModelProvider(this).get(MovieDetailViewModel.class);
        viewModel.loadMovie("tv", seriesId);
        binding.setViewState(viewModel);
        viewModel.getMovie().observe(this, this::onDetailsResult);

    }

    /**
     * Called only with an imdbId that passed the checks in bindDetails; its result continues the
     * chain in onOmdbResult.
     */
    private void loadOmdbDetails() {
        OmdbViewModel omdbViewModel =
                new ViewModelProvider(this).get(OmdbViewModel.class);
        omdbViewModel.loadOmdb(imdbId);
        omdbViewModel.getOmdb().observe(this, this::onOmdbResult);
    }


    /**
     * The ad is shown into adContainer before init runs. A null pointer is treated as an
     * uninitialised manager and triggers init alone.
     */
    private void loadBannerAd() {
        try {
            NativeAdManager adManager = NativeAdManager.getInstance();
            adManager.showAd(binding.adContainer, this);
            adManager.init(this);
        } catch (NullPointerException e) {
            NativeAdManager.getInstance().init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on showLoading having created the dialog; only the gallery result paths call it.
     */
    private void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Content is laid out under a translucent status bar, so the toolbar gets a top margin equal
     * to the status bar height to stay below it.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.header.toolbar);
        // Show the up arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        FrameLayout.LayoutParams toolbarParams =
                (FrameLayout.LayoutParams) binding.header.toolbar.getLayoutParams();
        toolbarParams.setMargins(0, ServerListBuilder.getStatusBarHeight(this), 0, 0);


        Drawable arrowDrawable =
                getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp);
        // SRC_ATOP tints the arrow's visible pixels with the underline colour and keeps its
        // transparency.
        arrowDrawable.setColorFilter(getResources().getColor(R.color.underlining),
                PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(arrowDrawable);

        // videos, cast, seasons, recommendations and similar stay hidden until loaded
        binding.trailerBody.rootView.setVisibility(View.GONE);
        binding.castBody.castLayout.setVisibility(View.GONE);
        binding.seasons.collectionLayout.setVisibility(View.GONE);
        binding.recommendedBody.rootLayout.setVisibility(View.GONE);
        binding.similar.container.setVisibility(View.GONE);
    }

    // LiveData observers
    private void onImagesResult(Resource resource) {
        // Each error status closes the loading dialog before its message; on success
        // showImageGallery closes it.
        switch (resource.status) {
            case SUCCESS:
                showImageGallery((Image) resource.data);
                break;
            case SERVER_ERROR:
                hideLoading();
                DialogHelper.showServerUnavailableDialog(this);
                break;
            case INTERNET_ERROR:
                hideLoading();
                DialogHelper.showNoInternetDialog(this);
                break;
        }
    }

    /**
     * On success the full details go to the binding as newMovie and to bindDetails, which
     * continues the chain. On an error the chain stops here, so no sections or account state load.
     */
    private void onDetailsResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                binding.setNewMovie((Movie) resource.data);
                bindDetails((Movie) resource.data);
                break;
            case SERVER_ERROR:
                DialogHelper.showServerUnavailableDialog(this);
                break;
            case INTERNET_ERROR:
                DialogHelper.showNoInternetDialog(this);
                break;
        }
    }

    private void onOmdbResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                binding.setOmdb((OMDB) resource.data);
                // Videos, and every section after them, load after the OMDB result, failed or not.
                showVideos();
                break;
            case SERVER_ERROR:
                DialogHelper.showServerUnavailableDialog(this);
                showVideos();
                break;
            case INTERNET_ERROR:
                DialogHelper.showNoInternetDialog(this);
                showVideos();
                break;
        }
    }

    /**
     * Hands the full details and the accumulated genre text to the seasons screen; bound only when
     * seasons exist.
     */
    private void onSeasonsClick(View view) {
        ViewSeasonsActivity.start(this, detail, genreText);
    }

    /**
     * Backdrops come first, then posters, and both use the "backdrop" size. Three backdrops and
     * two posters open the gallery at position 0 with five URLs; if both lists are empty, nothing
     * opens.
     */
    public void showImageGallery(Image imageList) {
        hideLoading();
        if (imageList != null) {
            ArrayList<String> imageUrls = new ArrayList<>();

            for (int i = 0; i < imageList.getBackdrops().size(); i++) {
                imageUrls.add(ImageUrlBuilder.buildImageUrl(imageList.getBackdrops().get(i).getFilePath(), "backdrop"));
            }
            for (int i = 0; i < imageList.getPosters().size(); i++) {
                imageUrls.add(ImageUrlBuilder.buildImageUrl(imageList.getPosters().get(i).getFilePath(), "backdrop"));
            }
            if (imageUrls.size() > 0) {
                Intent intent = new Intent(this, ImageGalleryActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("imageUrls", imageUrls);
                startActivity(intent);
            }
        }
    }

    /**
     * The loading dialog must be created before loadImages, because every result path closes it.
     */
    public void loadGalleryImages() {
        new Analytics(this).logImagesOpened(this, series.getName());
        showLoading("Loading");
        loadImages();
    }

    /**
     * Holds two separate try blocks, so a throw while building the facts section does not skip the
     * seasons section or the move on to OMDB or videos.
     */
    public void bindDetails(Movie movie) {
        this.detail = movie;
        try {
            this.imdbId = movie.getExternalIds().getImdbId();
            this.tmdbId = detail.getId();
            homepageUrl = detail.getHomepage();


            // One chip per genre: the padded name is shown upper-case on a single line in the same
            // font, and appended to genreText.
            for (int i = 0; i < detail.getGenres().size(); i++) {
                final String item = detail.getGenres().get(i).getName() + "   ";
                TextView textView = new TextView(this);
                LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                textView.setLayoutParams(layoutParams);
                textView.setMaxLines(1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setInputType(textView.getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                textView.setText(item.toUpperCase());
                textView.setTextColor(getResources().getColor(R.color.icons));
                textView.setTypeface(ServerListBuilder.getTypeface(this, "homenaje"));
                binding.ratingInfo.genreLl.addView(textView);
                genreText += (" , " + item);
            }

            // Runtimes are joined with a leading comma that substring(1) removes, e.g. [45, 60]
            // gives ",45,60", then "45,60 mins".
            if (detail.getEpisodeRunTime().size() > 0) {
                String runtimes = "";
                for (int i = 0; i < detail.getEpisodeRunTime().size(); i++) {
                    runtimes += ("," + String.valueOf(detail.getEpisodeRunTime().get(i)));
                }
                binding.runtimeTxt.setText(ServerListBuilder.formatText(runtimes.substring(1) + " mins"));
                binding.seriesSomeFacts.runtimeText.setText(ServerListBuilder.formatText(runtimes.substring(1) + " mins"));
            } else {
                binding.runtimeTxt.setText("N/A");
                binding.seriesSomeFacts.runtimeText.setText("-");
            }

            // Each name is followed by ", " and the last two characters are cut: ["A", "B"] gives
            // "A, B". An empty list uses "-  ", whose two trailing spaces the same cut removes,
            // leaving "-".
            String createdBy = "";
            for (int i = 0; i < detail.getCreatedBy().size(); i++) {
                createdBy += (detail.getCreatedBy().get(i).getName() + ", ");
            }
            if (detail.getCreatedBy().size() == 0) {
                createdBy = "-  ";
            }
            binding.seriesSomeFacts.createdByText.setText(createdBy.substring(0, createdBy.length() - 2));


            String languages = "";
            for (int i = 0; i < detail.getLanguages().size(); i++) {
                // Language codes are turned into display names by LanguageNames before the same
                // join-and-trim step.
                languages += (LanguageNames.languageName(detail.getLanguages().get(i)) + ", ");
            }
            if (detail.getLanguages().size() == 0) {
                languages = "-  ";
            }
            binding.seriesSomeFacts.languagesText.setText(languages.substring(0, languages.length() - 2));

            String networks = "";
            String production = "";
            for (int i = 0; i < detail.getNetworks().size(); i++) {
                networks += (detail.getNetworks().get(i).getName() + ", ");

            }
            if (detail.getNetworks().size() == 0) {
                // "N/A  " also has two trailing spaces, so the trim leaves "N/A".
                networks = "N/A  ";
            }
            binding.networksTxt.setText(networks.substring(0, networks.length() - 2));
            for (int i = 0; i < detail.getProductionCompanies().size(); i++) {
                production += (detail.getProductionCompanies().get(i).getName() + ", ");

            }
            if (detail.getProductionCompanies().size() == 0) {
                production = "-  ";
            }
            binding.seriesSomeFacts.productionText.setText(production.substring(0, production.length() - 2));
            // The network logo row gets an adapter only when at least one network exists.
            if(detail.getNetworks().size()>0) {
                binding.networkRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.networkRv.setAdapter(new NetworkAdapter(detail.getNetworks()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            // The section is shown whenever the seasons list is non-null, even if it is empty; the
            // overview text and backdrop fill its header.
            if (detail.getSeasons() != null) {
                binding.seasons.collectionLayout.setVisibility(View.VISIBLE);
                String imgUrl = detail.getBackdropPath();
                binding.seasons.seasonDesc.setText(detail.getOverview());
                String url = ImageUrlBuilder.buildImageUrl(imgUrl, "movie-list");
                ImageLoader.loadWithPlaceholder(binding.seasons.collectionImg, url, R.drawable.poster_placeholder, 5 * 60 * 1000L);

                for (int i = 0; i < detail.getSeasons().size(); i++) {
                    String seasonNumber = String.valueOf(detail.getSeasons().get(i).getSeasonNumber());

                    // Season numbers are compared as strings, so season 0 gets no chip.
                    if (!seasonNumber.equalsIgnoreCase("0")) {
                        TextView textView = new TextView(this);
                        LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(7, 15, 7, 7);
                        textView.setPadding(5, 5, 5, 5);
                        textView.setLayoutParams(layoutParams);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setTextColor(Color.WHITE);
                        textView.setMaxLines(2);
                        textView.setInputType(textView.getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        textView.setBackgroundResource(R.drawable.season_no_background);
                        textView.setText(" " + seasonNumber);
                        textView.setTypeface(typeface);
                        binding.seasons.seasonsLayout.addView(textView);
                    }

                }
                binding.seasons.collectionBtn.setOnClickListener(this::onSeasonsClick);
            }

            // The external id must be non-null, non-empty and not the literal text "null" before
            // OMDB is queried; otherwise the chain goes straight to the videos.
            if (imdbId != null && !imdbId.isEmpty() && !"null".equals(imdbId)) loadOmdbDetails();
            else showVideos();
        } catch (Exception e) {
            // Repeats the branch so a throw above still lets the chain continue.
            if (imdbId != null && !imdbId.isEmpty() && !"null".equals(imdbId)) loadOmdbDetails();
            else showVideos();
            e.printStackTrace();
        }


    }


    /**
     * imdbId is null until details arrive, so an early tap shows the toast. The title page opens
     * inside WebViewTest.
     */
    public void openImdbLink() {
        if (imdbId != null && !imdbId.equals("")) {
            new Analytics(this).logLinkClick("seriesImdb", series.getName(), this);
            Intent intent = new Intent(this, WebViewTest.class);
            intent.putExtra("link", "http://www.imdb.com/title/" + imdbId);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Sorry No IMDB Link Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * homepageUrl comes from bindDetails; a null or empty value only shows the toast.
     */
    public void openOfficialSite() {
        if (homepageUrl != null && !homepageUrl.equals("")) {
            new Analytics(this).logLinkClick("seriesOfficial", series.getName(), this);
            Intent intent = new Intent(this, WebViewTest.class);
            intent.putExtra("link", homepageUrl);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Sorry No Official Site Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the tv page path from tmdbId and opens it in WebViewTest.
     */
    public void openTmdbLink() {
        if (tmdbId != null && !tmdbId.equals("")) {
            new Analytics(this).logLinkClick("seriesTmdb", series.getName(), this);
            Intent intent = new Intent(this, WebViewTest.class);
            intent.putExtra("link", "https://www.themoviedb.org/tv/" + tmdbId);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Sorry No TMDB Link Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The click is logged even without a session. With one, it goes through updateListStatus as
     * "favorite", where isFavourite picks add or delete.
     */
    public void toggleFavourite() {
        new Analytics(this).logFavouriteClick(this, "series", series.getName());
        if (sessionId != null) {

            updateListStatus("favorite");

        } else {
            Toast.makeText(this, "Please Login to use this Feature", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback for the rating dialog opened after a favourite is added. A null choice keeps the
     * dialog open and shows a toast.
     */
    private void submitRating(String data, Dialog dialog) {
        if (data != null) {
            new RatingPoster(this, "tv", seriesId, data, this).postRating();
            userRating = data;
            dialog.dismiss();
        } else {
            Toast.makeText(this, "Please select valid number.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as submitRating, bound to the dialog from the rate button. userRating is stored
     * before the server answers so onRatingPosted can show it.
     */
    private void submitRatingChoice(String data, Dialog dialog) {
        if (data != null) {
            new RatingPoster(this, "tv", seriesId, data, this).postRating();
            userRating = data;
            dialog.dismiss();
        } else {
            Toast.makeText(this, "Please select valid number.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The click is logged before the session check; without a session only the toast appears.
     */
    public void showRatingDialog() {
        new Analytics(this).logRateClick(this, "series", series.getName());
        if (sessionId != null) {
            DialogHelper.showRateMovieDialog(this, this::submitRatingChoice);
        } else {
            Toast.makeText(this, "Please Login to use this Feature", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing unless the STREAMING_ALLOW preference is true; the address comes from the
     * INSTAGRAM_URL preference, empty by default.
     */
    public void openInstagram() {
        Boolean showStreamLinks =
                (Boolean) new PreferenceStore<>(this).getValue("STREAMING_ALLOW", false);
        if (showStreamLinks) {
            new Analytics(this).logInstagramClick();
            String instagramLink =
                    (String) new PreferenceStore<>(this).getValue("INSTAGRAM_URL", "");
            LinkOpener.openLink(this, instagramLink);
        }

    }

    /**
     * Also gated by STREAMING_ALLOW. The text embeds the series name, the app name twice, a store
     * link built from the package name and the SHARE_VIDEO_URL preference.
     */
    public void shareSeriesText() {
        Boolean showStreamLinks =
                (Boolean) new PreferenceStore<>(this).getValue("STREAMING_ALLOW", false);
        if (showStreamLinks) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey, Enjoy Watching '" + series.getName() + "' on " + getString(R.string.app_name) + " app. " + getString(R.string.app_name) + " app allows you to enjoy movies and series in full hd totally free on your phone. Download it now on https://play.google.com/store/apps/details?id=" + getPackageName() + " and follow this tutorial video to unlock streaming. " + new PreferenceStore(this).getValue("SHARE_VIDEO_URL", ""));
            startActivity(sendIntent);
            new Analytics(this).logShareClick();
        }


    }


    /**
     * The response status appears only in a toast; any non-null response flips the favourite
     * buttons and isFavourite. After an add, the rating dialog opens, wired to submitRating.
     */
    @Override
    public void onUpdated(UserPostResponse response, String type) {
        if (response != null) {

            Toast.makeText(this, response.getStatusMessage(), Toast.LENGTH_SHORT).show();
            if (isFavourite) {
                binding.addFavouriteButton.setVisibility(View.VISIBLE);
                binding.removeFavouriteButton.setVisibility(View.GONE);
                isFavourite = false;
            } else {
                binding.removeFavouriteButton.setVisibility(View.VISIBLE);
                binding.addFavouriteButton.setVisibility(View.GONE);
                DialogHelper.showRateMovieDialog(this, this::submitRating);
                isFavourite = true;

            }
        }
    }

    /**
     * A null result, or an exception from getFavorite(), leaves both buttons and isFavourite
     * unchanged.
     */
    @Override
    public void onAccountStateLoaded(AccountMovieDetail accountMovieDetail) {
        if (accountMovieDetail != null) {
            try {
                // Same favourite-to-view mapping as in onRatedAccountStateLoaded, but without the
                // rating.
                if (accountMovieDetail.getFavorite()) {
                    binding.removeFavouriteButton.setVisibility(View.VISIBLE);
                    binding.addFavouriteButton.setVisibility(View.GONE);
                    isFavourite = true;
                } else {
                    binding.removeFavouriteButton.setVisibility(View.GONE);
                    binding.addFavouriteButton.setVisibility(View.VISIBLE);
                    isFavourite = false;
                }

            } catch (Exception ignored) {
            }
        }
    }


}
