/*
 * Lists the episodes of one season and, when an episode is tapped, resolves a stream for it and
 * opens the streaming list screen. onCreateView loads the season through SeasonViewModel; on
 * success, showEpisodes builds an EpisodeAdapter that uses this fragment as both its click
 * listener and its native ad listener. A tap stores the episode, checks its air date and then runs
 * showAlertThenStream, the dialog callbacks, checkSharingAndPlay, requestStream, handleStreamState
 * and finally handleStreamResult. Every step after the tap reads the stored episode field, so
 * those steps only work after onEpisodeClick.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EpisodeAdapter;
import ads.EpisodeNativeAdManager;
import app.binding.EpisodeFragmentBinding;
import app.common.Analytics;
import app.common.DateUtils;
import app.common.DialogHelper;
import listeners.DialogActionListener;
import app.common.PreferenceStore;
import app.common.Resource;
import app.viewmodels.LocalStreamViewModel;
import app.viewmodels.SeasonViewModel;

import com.dornelix.spartly.activity.StreamingListActivity;
import com.dornelix.spartly.pojo.moviedetail.MetaData;
import com.dornelix.spartly.pojo.streaming.LocalStream;
import com.dornelix.spartly.pojo.tvdetail.Episode;
import com.dornelix.spartly.pojo.tvdetail.Season;

import com.google.gson.Gson;

public class EpisodeStreamFragment extends Fragment implements EpisodeAdapter.OnEpisodeClickListener, EpisodeAdapter.OnNativeAdListener {

    /**
     * This is the season from the arguments; requestStream and the analytics label read its season
     * number. The season loaded by SeasonViewModel is only passed as a parameter to showEpisodes.
     */
    Season season;
    /**
     * Null until onEpisodeClick sets it.
     */
    Episode episode;
    EpisodeFragmentBinding binding;
    ProgressDialog loadingDialog;
    /**
     * Passed as a string both to the season request and to StreamingListActivity.
     */
    String seasonNumber;
    String tmdbId;
    String title;
    String imdbId;
    String genre;
    String imageUrl;

    public EpisodeStreamFragment() {
    }

    /**
     * Requests a "series" stream keyed by "tmdb" for this show, using the stored season number and
     * the number of the tapped episode.
     */
    private void requestStream() {
        LocalStreamViewModel localStreamViewModel = new ViewModelProvider(this).get(LocalStreamViewModel.class);
        localStreamViewModel.loadLocalStream("series", "tmdb", tmdbId, season.getSeasonNumber(), episode.getEpisodeNumber());
        localStreamViewModel.getLocalStream().observe(this, this::handleStreamState);
    }

    /**
     * Checks for both null and a showing dialog, so the repeated calls made by handleStreamState
     * and then handleStreamResult are harmless.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * LOADING opens the progress dialog, and every other handled status closes it before reacting.
     */
    private void handleStreamState(Resource result) {

        switch (result.status) {
            case ERROR:

                hideLoading();
                Toast.makeText(getContext(),
                        "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                break;

            case SUCCESS:
                hideLoading();
                handleStreamResult((LocalStream) result.data);

                break;

            case SERVER_ERROR:

                hideLoading();
                DialogHelper.showServerUnavailableDialog(getContext());

                break;

            case INTERNET_ERROR:

                hideLoading();
                DialogHelper.showNoInternetDialog(getContext());

                break;
            case LOADING:
                showLoading("Loading");
                break;

        }

    }

    /**
     * This handler has no LOADING case. The progress layout stays visible until showEpisodes hides
     * it on SUCCESS, and it stays visible after either error dialog.
     */
    private void handleSeasonState(Resource result) {

        switch (result.status) {
            case SUCCESS:

                hideLoading();
                showEpisodes((Season) result.data);

                break;

            case SERVER_ERROR:

                hideLoading();
                DialogHelper.showServerUnavailableDialog(getContext());

                break;

            case INTERNET_ERROR:

                hideLoading();
                DialogHelper.showNoInternetDialog(getContext());

                break;

        }

    }

    private void showAlertThenStream() {
        // When series streaming is off, nothing happens: no dialog is shown and no analytics event
        // is logged.
        boolean seriesAllowed = (boolean) new PreferenceStore<Boolean>(getContext()).getValue("SERIES_STREAMING", false);
        if (!seriesAllowed) return;

        // The alert is only offered for the first three streams
        int dialogCount = (int) new PreferenceStore<Integer>(getContext()).getValue("ALERT_DIALOG_COUNT", 0);
        // For example, a stored count of 2 gives true. Accepting then stores 3, so every later
        // call passes false. Only onAccepted increases the count; onProceed does not.
        boolean showDialog = dialogCount < 3;
        DialogHelper.showStreamOnlineDialog(getContext(), showDialog, new DialogActionListener() {
            @Override
            public void onProceed() {
                checkSharingAndPlay();
            }

            @Override
            public void onAccepted() {
                new PreferenceStore<Integer>(getContext()).putValue("ALERT_DIALOG_COUNT", dialogCount + 1);
                checkSharingAndPlay();
            }
        });
        // Logged as soon as the dialog is shown, before the user picks either action. The label is
        // the episode name followed by the season and episode numbers, for example " S1E3".
        new Analytics(getContext()).logStreamEvent("Series",
                episode.getName() + " S" + season.getSeasonNumber() + "E" + episode.getEpisodeNumber(), getContext());
    }

    private void showLoading(String message) {
        // Each call creates a new dialog and replaces the reference, so hideLoading can only
        // dismiss the most recent one.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage(message);
        // Any exception from show() is ignored. The dialog then never shows, and hideLoading's
        // isShowing check skips it.
        try {
            loadingDialog.show();
        } catch (Exception ignored) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = EpisodeFragmentBinding.inflate(inflater, container, false);

        // The arguments bundle is assumed to be present; the season number is read as a string.
        seasonNumber = getArguments().getString("season_no");
        season = (Season) getArguments().getSerializable("season");
        tmdbId = getArguments().getString("tmdb_id");
        title = getArguments().getString("title");
        imdbId = getArguments().getString("imdb_id");
        genre = getArguments().getString("genre");
        imageUrl = getArguments().getString("image");

        // The episode list is not drawn until this request succeeds and handleSeasonState calls
        // showEpisodes.
        SeasonViewModel seasonViewModel = new ViewModelProvider(this).get(SeasonViewModel.class);
        seasonViewModel.loadSeason(tmdbId, seasonNumber);
        seasonViewModel.getSeason().observe(this, this::handleSeasonState);
        return binding.getRoot();
    }

    /**
     * Reads metadata stored as JSON in preferences and parses it with Gson. When sharing is
     * switched on, every call increases UNLOCK_STREAMING_COUNT, and once the count reaches the
     * threshold the sharing dialog replaces the stream request. For example, with a threshold of
     * 3, the first two calls stream and the third and every later call show the dialog, because
     * the counter is never reset here.
     */
    public void checkSharingAndPlay() {
        String metaInfo = (String) new PreferenceStore<String>(getContext()).getValue("METADATA", "");
        MetaData metaData = new Gson().fromJson(metaInfo, MetaData.class);
        if (metaData.getSharingIsCaring().getShareStatus()) {
            Integer sharingIsCaringAfter = metaData.getSharingIsCaring().getSharingIsCaringAfter();
            String sharingIsCaringMes = metaData.getSharingIsCaring().getSharingIsCaringMes();
            int prevCount = (int) new PreferenceStore<Integer>(getContext()).getValue("UNLOCK_STREAMING_COUNT", 0);
            new PreferenceStore<Integer>(getContext()).putValue("UNLOCK_STREAMING_COUNT", prevCount + 1);
            // Reading the value back gives the value just written, so newCount equals prevCount
            // plus one.
            int newCount = (int) new PreferenceStore<Integer>(getContext()).getValue("UNLOCK_STREAMING_COUNT", 0);
            if (newCount >= sharingIsCaringAfter) {
                DialogHelper.showSharingDialog(getContext(), sharingIsCaringMes);
            } else {
                requestStream();
            }
        } else {
            requestStream();
        }
    }

    @Override
    public void onNativeAdReady(FrameLayout layout) {

        // Calls showAd first and then init. A NullPointerException from either call leads to a
        // bare init, and any other exception is only printed.
        try {
            EpisodeNativeAdManager nativeAdManager = EpisodeNativeAdManager.getInstance();
            nativeAdManager.showAd(layout, getContext());
            nativeAdManager.init(getContext());
        } catch (NullPointerException exception) {
            EpisodeNativeAdManager.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each successful load replaces the layout manager and the adapter. The adapter also receives
     * the current SERIES_STREAMING flag.
     */
    public void showEpisodes(Season season) {

        binding.progressBarLayout.setVisibility(View.GONE);
        binding.episodeRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        EpisodeAdapter episodeAdapter = new EpisodeAdapter(season, this, this, (boolean) new PreferenceStore<Boolean>(getContext()).getValue("SERIES_STREAMING", false));
        binding.episodeRecycler.setAdapter(episodeAdapter);

    }

    /**
     * Decides which stream, if any, to hand to StreamingListActivity.
     */
    public void handleStreamResult(LocalStream result) {

        hideLoading();

        // An error, or a spider result with no URL, opens the list screen with a null URL and id.
        // This test takes getMessage() to be non-null once getError() is false.
        if (result.getError() || (result.getMessage().isSpider() && result.getMessage().getUrl() == null)) {

            StreamingListActivity.start(
                    getContext(),
                    null,
                    null,
                    tmdbId,
                    imdbId,
                    title,
                    "series",
                    seasonNumber,
                    episode.getEpisodeNumber(),
                    genre,
                    imageUrl,
                    episode.getAirDate());

        } else {

            if (result.getMessage().getUrl() != null && result.getMessage().isAvailable()) {

                String streamUrl = result.getMessage().getUrl();

                // Passes the resolved URL and message id along with the show and episode details.
                StreamingListActivity.start(
                        getContext(),
                        streamUrl,
                        result.getMessage().getId(),
                        tmdbId,
                        imdbId,
                        title,
                        "series",
                        seasonNumber,
                        episode.getEpisodeNumber(),
                        genre,
                        imageUrl,
                        episode.getAirDate()
                );


            } else if (result.getMessage().getUrl() != null && !result.getMessage().isAvailable()) {

                // This branch launches with exactly the same arguments as the available branch, so
                // availability does not change what is started.
                String streamUrl = result.getMessage().getUrl();

                StreamingListActivity.start(getContext(),
                        streamUrl,
                        result.getMessage().getId(),
                        tmdbId,
                        imdbId,
                        title,
                        "series",
                        seasonNumber,
                        episode.getEpisodeNumber(),
                        genre,
                        imageUrl,
                        episode.getAirDate()
                );

            } else {

                // Reached only when the URL is null and the result is not a spider result.
                Toast.makeText(getContext(),
                        "The server is currently busy. Please try again later.", Toast.LENGTH_SHORT).show();

            }

        }

    }

    @Override
    public void onEpisodeClick(Episode episode) {

        // Stored first so that every later step in the stream chain can read it.
        this.episode = episode;
        DateUtils dateUtils = new DateUtils();
        // Only episodes that have already aired go on to the streaming steps; a future air date
        // shows a toast.
        boolean canStream = dateUtils.isNotAfterToday(episode.getAirDate());

        if (canStream) {
            showAlertThenStream();
        } else {
            Toast.makeText(getContext(), "Could not find the specific episode.", Toast.LENGTH_SHORT).show();
        }

    }

}
