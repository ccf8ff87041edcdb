/*
 * Builds the home screen. It picks one banner from stored preference flags, acts once on a
 * notification payload in the arguments, and fills a vertical list of categories. Each category
 * row loads its own movie row through a view model when the adapter binds it. Only when the row
 * whose genre equals movie_genre_code[13] loads does the screen go on to load popular people, and
 * after those the custom list. In parallel, the advertising ID is read on a background thread and
 * then posted to the main thread, where checkStreamingAccess queries the server and may turn on
 * streaming flags in preferences.
 */
package com.dornelix.spartly.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.ListMoviesActivity;
import com.dornelix.spartly.activity.MovieDetailActivity;
import com.dornelix.spartly.activity.MovieFeedActivity;
import com.dornelix.spartly.activity.PopularPeopleActivity;
import com.dornelix.spartly.activity.SeriesDetailActivity;
import com.dornelix.spartly.activity.WebViewTest;
import com.dornelix.spartly.pojo.AdvertId;
import com.dornelix.spartly.pojo.HomeCategoryItem;
import com.dornelix.spartly.pojo.list.CustomList;
import com.dornelix.spartly.pojo.list.ResultItem;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.dornelix.spartly.pojo.popularPeople.Result;

import app.adapter.CustomListAdapter;
import app.adapter.HomeCategoryAdapter;
import app.adapter.HorizontalMovieAdapter;
import app.adapter.CircularPersonAdapter;

import app.binding.FragmentHomeBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ads.NativeAdManager;

import app.common.Analytics;
import app.common.DialogHelper;
import app.common.DebugLog;
import app.common.PreferenceStore;
import app.common.Resource;
import app.common.LinkOpener;
import app.common.ServerListBuilder;

import app.viewmodels.RequestViewModel;
import app.viewmodels.AdvertIdViewModel;
import app.viewmodels.CustomListViewModel;
import app.viewmodels.DiscoverMoviesViewModel;
import app.viewmodels.PopularPeopleViewModel;

import app.fragment.InfoBottomSheetFragment;

import json.JsonParser;

public class HomeFragment extends Fragment
        implements HorizontalMovieAdapter.OnMovieClickListener,
        CustomListAdapter.CustomListItemListener,
        HomeCategoryAdapter.MediaCategoryListener,
        HomeCategoryAdapter.SeeMoreListener,
        HomeCategoryAdapter.NativeAdListener,
        HomeCategoryAdapter.NetworkListener,
        HomeCategoryAdapter.InviteFriendListener {

    FragmentHomeBinding binding;
    /**
     * Written on the background executor and read on the main thread only after the post in
     * loadAdvertisingId; it stays null when the lookup fails.
     */
    String advertisingId;
    String adIdState = "NA";
    /**
     * Kept in a field so the load callback can hand the same instance to NativeAdManager.
     */
    ATNative nativeAd;

    private void startAdvertisingIdFetch() {
        // Each call makes a new single-thread executor; the advertising ID lookup blocks, so it
        // must run off the main thread, and the Handler brings the follow-up back onto it.
        Executor exec = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        exec.execute(() -> loadAdvertisingId(mainHandler));
    }

    private void handleNotificationClick() {
        // Any failure here, including missing arguments, an unknown mediaType or bad JSON, is
        // swallowed, so the screen still opens normally.
        try {
            BaseBundle extra = getArguments();
            DebugLog.logWarn(
                    "HomeFragment",
                    extra.getString("title") + " --------- "
                    + extra.getString("body") + " ****** "
                    + extra.getString("image") + " ^^^^^ "
                    + extra.getString("mediaType") + " &&&&& "
                    + extra.getString("jsonString")
            );
            String type = extra.getString("mediaType");
            // mediaType picks the action, with case ignored: "movie" and "tv" parse metaData as a
            // Movie and open its detail screen; "openUrl", "custom list" and "normal" are handled
            // below; other values do nothing.
            if (type.equalsIgnoreCase("movie")) {
                Movie movie = new JsonParser().fromJson(extra.getString("metaData"), Movie.class);
                MovieDetailActivity.start(getContext(), movie);
            } else if (type.equalsIgnoreCase("tv")) {
                Movie series = new JsonParser().fromJson(extra.getString("metaData"), Movie.class);
                SeriesDetailActivity.start(getContext(), series);
            } else if (type.equalsIgnoreCase("openUrl")) {
                String url = extra.getString("metaData");
                DebugLog.logWarn("urlToLoad", url);
                // A URL containing the configured base URL string goes to LinkOpener; otherwise a
                // value containing "com." is taken as an app package ID, and anything else opens
                // in WebViewTest.
                if (url.contains(getResources().getString(R.string.insta_base_url))) {
                    LinkOpener.open(getContext(), extra.getString("metaData"));
                } else if (url.contains("com.")) {
                    try {
                        // The market: scheme is tried first; if no app handles it,
                        // ActivityNotFoundException falls back to the store's web page for the
                        // same ID.
                        Intent goMarket = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + extra.getString("metaData"))
                        );
                        startActivity(goMarket);
                    } catch (ActivityNotFoundException e) {
                        Intent goStore = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + extra.getString("metaData"))
                        );
                        startActivity(goStore);
                    }
                } else {
                    Intent web = new Intent(getContext(), WebViewTest.class);
                    web.putExtra("link", url);
                    startActivity(web);
                }
            } else if (type.equalsIgnoreCase("custom list")) {
                Intent intent = new Intent(getContext(), ListMoviesActivity.class);
                ResultItem item = new JsonParser().fromJson(extra.getString("metaData"), ResultItem.class);
                intent.putExtra("item", item);
                startActivity(intent);
            } else if (type.equalsIgnoreCase("normal")) {
                DialogHelper.showNotificationDialog(
                        getContext(),
                        extra.getString("title"),
                        extra.getString("body"),
                        extra.getString("image")
                );
            }
        } catch (Exception ignored) {
        }
    }

    private void updateBanners() {
        // Only one banner wins, in this order: streaming not allowed shows the notice with its
        // stored message, then an available update, then a general notice, and last a
        // follow/invite pair that alternates.
        if (!(Boolean) new PreferenceStore<>(getContext()).getValue("STREAMING_ALLOW", false)) {
            binding.noticeView.setVisibility(View.VISIBLE);
            binding.noticeMessageTxt.setText((CharSequence) new PreferenceStore(getContext()).getValue("STREAMING_NOT_ALLOW_MES", ""));
        } else if ((Boolean) new PreferenceStore<>(getContext()).getValue("UPDATE_AVAILABLE", false)) {
            binding.updateView.setVisibility(View.VISIBLE);
        } else if ((Boolean) new PreferenceStore<>(getContext()).getValue("NOTICE", false)) {
            binding.noticeView.setVisibility(View.VISIBLE);
            binding.noticeMessageTxt.setText((CharSequence) new PreferenceStore(getContext()).getValue("NOTICE_MESSAGE", ""));
        } else if ((Boolean) new PreferenceStore<>(getContext()).getValue("INSTA_BANNER_SHOW", false)) {
            // The flag flips on each visit: if it is stored false, the invite shows and true is
            // saved; the next call then shows the follow banner and saves false again.
            binding.followInsta.setVisibility(View.VISIBLE);
            binding.inviteView.setVisibility(View.GONE);
            new PreferenceStore<>(getContext()).putValue("INSTA_BANNER_SHOW", false);
        } else {
            binding.followInsta.setVisibility(View.GONE);
            binding.inviteView.setVisibility(View.VISIBLE);
            new PreferenceStore<>(getContext()).putValue("INSTA_BANNER_SHOW", true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        updateBanners();
        // A null savedInstanceState means a fresh creation, so the notification payload is acted
        // on once and not again after a configuration change.
        if (savedInstanceState == null) handleNotificationClick();
        setupCategories();
        startAdvertisingIdFetch();

        // Pulling to refresh rebuilds the category adapter, so every row binds again and reloads
        // its movies.
        binding.swipeRefresh.setOnRefreshListener(this::refreshCategories);
        binding.swipeRefresh.setColorSchemeResources(R.color.underlining, R.color.colorPrimary);

        binding.seeAllPopular.setOnClickListener(this::openPopularPeople);
        binding.inviteTxt.setOnClickListener(this::onSupportClick);
        binding.updateTxt.setOnClickListener(this::onRateClick);
        binding.followInsta.setOnClickListener(this::onInstagramClick);

        return binding.getRoot();
    }

    private void setupCategories() {
        List<HomeCategoryItem> items = new ArrayList<>();
        // Arguments are title, media type, sub-category, page 1, time window and genre code;
        // trending rows leave the genre null, and genre rows leave the sub-category and window
        // null.
        items.add(new HomeCategoryItem("Daily trending series", "tv", "trending", 1, "day", null));
        items.add(new HomeCategoryItem("Daily trending movies", "movie", "trending", 1, "day", null));
        // Genre titles and codes come from two parallel arrays read at the same index, so both
        // need at least 17 entries for index 16 below.
        items.add(new HomeCategoryItem(
                getContext().getResources().getStringArray(R.array.movie_genre_list)[0],
                "movie", null, 1, null,
                getContext().getResources().getStringArray(R.array.movie_genre_code)[0]
        ));
        items.add(new HomeCategoryItem(
                getContext().getResources().getStringArray(R.array.movie_genre_list)[1],
                "movie", null, 1, null,
                getContext().getResources().getStringArray(R.array.movie_genre_code)[1]
        ));
        items.add(new HomeCategoryItem(
                getContext().getResources().getStringArray(R.array.movie_genre_list)[3],
                "movie", null, 1, null,
                getContext().getResources().getStringArray(R.array.movie_genre_code)[3]
        ));
        items.add(new HomeCategoryItem(
                getContext().getResources().getStringArray(R.array.movie_genre_list)[6],
                "movie", null, 1, null,
                getContext().getResources().getStringArray(R.array.movie_genre_code)[6]
        ));
        items.add(new HomeCategoryItem(
                getContext().getResources().getStringArray(R.array.movie_genre_list)[2],
                "movie", null, 1, null,
                getContext().getResources().getStringArray(R.array.movie_genre_code)[2]
        ));
        items.add(new HomeCategoryItem(
                getContext().getResources().getStringArray(R.array.movie_genre_list)[10],
                "movie", null, 1, null,
                getContext().getResources().getStringArray(R.array.movie_genre_code)[10]
        ));
        // The index-13 row is the trigger in handleMoviesResult for loading popular people, so
        // changing this index changes when that section appears.
        items.add(new HomeCategoryItem(
                getContext().getResources().getStringArray(R.array.movie_genre_list)[13],
                "movie", null, 1, null,
                getContext().getResources().getStringArray(R.array.movie_genre_code)[13]
        ));
        items.add(new HomeCategoryItem(
                getContext().getResources().getStringArray(R.array.movie_genre_list)[16],
                "movie", null, 1, null,
                getContext().getResources().getStringArray(R.array.movie_genre_code)[16]
        ));

        // The streaming flag and image link are read once here and passed to the adapter, so
        // preference changes show up only after the next setupCategories call.
        Boolean streaming = (Boolean) new PreferenceStore<>(getContext()).getValue("STREAMING_ALLOW", false);
        String postLink = (String) new PreferenceStore<>(getContext()).getValue("UNLIMITED_IMG", "");
        binding.movieCategoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        HomeCategoryAdapter adapter = new HomeCategoryAdapter(
                items, this, this, this, this, this,
                streaming, postLink
        );
        binding.movieCategoryRecycler.setAdapter(adapter);
    }

    @Override
    public void onNativeAdReady(FrameLayout adContainer) {
        // When the adapter has a slot ready, this starts a native ad request; on load, the ad is
        // published through NativeAdManager's static loader and shown in the given container, and
        // a failure is only logged.
        nativeAd = new ATNative(getContext(), "YOUR_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                DebugLog.logError("HomeFragment", "onNativeAdLoaded");
                NativeAdManager.nativeLoader = nativeAd;
                // The callback may arrive after the fragment detaches, so the ad is shown only
                // while a context still exists.
                if (getContext() != null) {
                    NativeAdManager.getInstance().showAd(adContainer, getContext());
                    NativeAdManager.getInstance().init(getContext());
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError error) {
                DebugLog.logError("HomeFragment", "onNativeAdLoadFail:" + error.getFullErrorInfo());
            }
        });
        nativeAd.makeAdRequest();
    }

    @Override
    public void onItemClick(ResultItem item) {
        Intent intent = new Intent(getContext(), ListMoviesActivity.class);
        intent.putExtra("item", item);
        startActivity(intent);
    }

    @Override
    public void onCategoryBound(HomeCategoryItem category, RecyclerView recycler, View container) {
        // ViewModelProvider scoped to this fragment gives back one DiscoverMoviesViewModel
        // instance on every call; each call asks it to load this category and adds an observer
        // that routes results to this row's views.
        DiscoverMoviesViewModel vm = new androidx.lifecycle.ViewModelProvider(this).get(DiscoverMoviesViewModel.class);
        vm.loadDiscoveredMovies(
                category.getCategory(),
                category.getSubCategory(),
                category.getPageNumber(),
                category.getWindowTime(),
                category.getGenre()
        );
        vm.getDiscoveredMovies().observe(this, result ->
                handleMoviesResult(container, recycler, category, result)
        );
    }

    @Override
    public void onSeeMoreClick(HomeCategoryItem category) {
        MovieFeedActivity.start(
                getContext(),
                category.getTitle(),
                category.getGenre(),
                category.getCategory(),
                category.getWindowTime()
        );
    }

    @Override
    public void onInviteFriendClick() {
        InfoBottomSheetFragment sheet = new InfoBottomSheetFragment();
        sheet.show(getParentFragmentManager(), "InviteFriends");
    }

    private void handleMoviesResult(View container, RecyclerView recycler, HomeCategoryItem category, Resource<List<Movie>> result) {
        // Errors hide the progress bar, stop the refresh spinner and show a dialog; success makes
        // the row visible and gives it a horizontal adapter.
        switch (result.status) {
            case SUCCESS:
                container.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recycler.setAdapter(new HorizontalMovieAdapter(this, result.data, category.getCategory()));
                // Only the row whose genre equals movie_genre_code[13] stops the refresh spinner
                // and starts the popular-people load, which in turn loads the custom list.
                if (category.getGenre() != null
                        && category.getGenre().equalsIgnoreCase(
                                getContext().getResources().getStringArray(R.array.movie_genre_code)[13]
                        )) {
                    binding.swipeRefresh.setRefreshing(false);
                    loadPeople(1);
                }
                break;
            case SERVER_ERROR:
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                DialogHelper.showServerUnavailableDialog(getContext());
                break;
            case INTERNET_ERROR:
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                DialogHelper.showNoInternetDialog(getContext());
                break;
        }
    }

    private void checkStreamingAccess() {
        // Runs only once an advertising ID was obtained and the fragment is still attached, since
        // the lookup may fail or finish after detach.
        if (advertisingId != null && getContext() != null) {
            try {
                Boolean streamAllowed = (Boolean) (new PreferenceStore<>(getContext())
                        .getValue("STREAMING_ALLOW", false));
                // Both branches load the server's record for this ID; they differ only in the
                // handler, which either registers an unknown ID or unlocks streaming for a known
                // one.
                if (streamAllowed) {
                    AdvertIdViewModel vm= new androidx.lifecycle.ViewModelProvider(this).get(AdvertIdViewModel.class);
                    vm.loadAdvertId(advertisingId);
                    vm.getAdvertId().observe(this,result -> handleAdvertResult(result));
                } else {
                    AdvertIdViewModel vm= new androidx.lifecycle.ViewModelProvider(this).get(AdvertIdViewModel.class);
                    vm.loadAdvertId(advertisingId);
                    vm.getAdvertId().observe(this,result -> handlePromoResult(result));
                }


            } catch (Exception e) {
                // silently ignore
            }
        }
    }

    private void handleAdvertResult(Resource<AdvertId> result) {
        switch (result.status) {
            case SUCCESS:
                // With streaming already allowed, an ID the server does not know is registered
                // through RequestViewModel; a known ID needs nothing more.
                if (!result.data.getExists()) {
                    RequestViewModel requestViewModel = new androidx.lifecycle.ViewModelProvider(this).get(RequestViewModel.class);
                    requestViewModel.submitRequest(advertisingId);
                }
                break;
            case SERVER_ERROR:
                DialogHelper.showServerUnavailableDialog(getContext());
                break;
            case INTERNET_ERROR:
                DialogHelper.showNoInternetDialog(getContext());
                break;
        }
    }
        private void handlePromoResult (Resource < AdvertId > result) {
            switch (result.status) {
                case SUCCESS:
                    // With streaming not allowed, a known ID sets the promo and all three
                    // streaming flags; updateBanners and setupCategories read them on their next
                    // call.
                    if (result.data.getExists()) {
                        new PreferenceStore<>(getContext()).putValue("PROMO_CODE", true);
                        new PreferenceStore<>(getContext()).putValue("STREAMING_ALLOW", true);
                        new PreferenceStore<>(getContext()).putValue("SERIES_STREAMING", true);
                        new PreferenceStore<>(getContext()).putValue("MOVIE_STREAMING", true);
                    }
                    break;
                case SERVER_ERROR:
                    DialogHelper.showServerUnavailableDialog(getContext());
                    break;
                case INTERNET_ERROR:
                    DialogHelper.showNoInternetDialog(getContext());
                    break;
            }
        }

        private void loadAdvertisingId (Handler mainHandler){
            try {
                // getAdvertisingIdInfo blocks and is documented to refuse the main thread, which
                // is why this method runs on the executor.
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(getContext());
                advertisingId = (info != null ? info.getId() : null);
                DebugLog.logWarn("UIDMY", advertisingId);
            } catch (Exception e) {
                DebugLog.logTrace("error occurred");
            }
            // Posted whether or not the lookup succeeded; with a null ID, checkStreamingAccess
            // does nothing.
            mainHandler.post(this::checkStreamingAccess);
        }

        private void loadCustomList () {
            CustomListViewModel vm = new androidx.lifecycle.ViewModelProvider(this).get(CustomListViewModel.class);
            // Reached only from showPopularPeople, so the custom list appears after the people
            // section has been tried.
            vm.loadCustomList("566428f6c3a3682bcd007d1b");
            vm.getCustomList().observe(this, result -> handleCustomListResult(result));
        }

        private void handleCustomListResult (Resource < CustomList > result) {
            switch (result.status) {
                case SUCCESS:
                    showCustomList(result.data);
                    break;
                case SERVER_ERROR:
                    DialogHelper.showServerUnavailableDialog(getContext());
                    break;
                case INTERNET_ERROR:
                    DialogHelper.showNoInternetDialog(getContext());
                    break;
            }
        }

        private void refreshCategories () {
            // Clears adIdState back to "NA" before the adapter is rebuilt.
            adIdState = "NA";
            setupCategories();
        }

        @Override
        public void onMovieClick (Movie movie, String mediaType){
            // Only "tv" (case ignored) opens the series screen; any other media type is treated as
            // a movie.
            if (mediaType.equalsIgnoreCase("tv")) {
                SeriesDetailActivity.start(getContext(), movie);
            } else {
                MovieDetailActivity.start(getContext(), movie);
            }
        }

        private void openPopularPeople (View view){
            startActivity(new Intent(getActivity(), PopularPeopleActivity.class));
        }

        private void onSupportClick (View view){
            ServerListBuilder.openSupport(getContext());
        }

        private void onRateClick (View view){
            rateApp();
        }

        private void onInstagramClick (View view){
            openInstagram();
        }

        public void showCustomList (CustomList list){
            // A null list leaves the section hidden, and a failure while building it is printed
            // without stopping the screen.
            if (list != null) {
                try {
                    binding.customListWrapper.setVisibility(View.VISIBLE);
                    binding.customListRecyclerview.setLayoutManager(
                            new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
                    );
                    // Turning off nested scrolling keeps this horizontal row from taking part in
                    // the outer list's nested scroll.
                    binding.customListRecyclerview.setNestedScrollingEnabled(false);
                    CustomListAdapter adapter = new CustomListAdapter(list, this);
                    binding.customListRecyclerview.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void openInstagram () {
            new Analytics(getContext()).track();
            // An empty string is passed on when no URL has been stored.
            LinkOpener.open(getContext(), (String) new PreferenceStore<>(getContext()).getValue("INSTAGRAM_URL", ""));
        }

        public void showPopularPeople (List < Result > peopleList) {
            try {
                // The custom list is loaded whether the people list is null, shown, or fails, so
                // one section failing never blocks the next.
                if (peopleList != null) {
                    binding.popularPeopleWrapper.setVisibility(View.VISIBLE);
                    binding.recyclerViewPeople.setLayoutManager(
                            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
                    );
                    CircularPersonAdapter peopleAdapter = new CircularPersonAdapter(getContext(), peopleList);
                    binding.recyclerViewPeople.setAdapter(peopleAdapter);
                }
                loadCustomList();
            } catch (Exception ignored) {
                loadCustomList();
            }
        }

        public void loadPeople ( int page){
            PopularPeopleViewModel vm = new androidx.lifecycle.ViewModelProvider(this).get(PopularPeopleViewModel.class);
            vm.loadPopularPeople(page);
            vm.getPopularPeople().observe(this, result -> handlePeopleResult(result));
        }

        private void handlePeopleResult (Resource < List <Result>> result) {
            switch (result.status) {
                case SUCCESS:
                    showPopularPeople(result.data);
                    break;
                case SERVER_ERROR:
                    DialogHelper.showServerUnavailableDialog(getContext());
                    break;
                case INTERNET_ERROR:
                    DialogHelper.showNoInternetDialog(getContext());
                    break;
            }
        }

        public void rateApp () {
            try {
                // The market: scheme is tried first; without an app that handles it, the store web
                // page for this package opens instead.
                Intent rateMarket = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getContext().getPackageName())
                );
                startActivity(rateMarket);
            } catch (ActivityNotFoundException e) {
                Intent rateStore = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())
                );
                startActivity(rateStore);
            }
        }
    }
