/*
 * Plays a stream URL passed in Intent extras in a full-screen ExoPlayer, sending the given HTTP
 * headers with the media requests, and lets the user attach an SRT subtitle that is downloaded as
 * a zip. The player is built in onResume by initPlayer and released in onPause and onStop, and the
 * position field carries the playback position across rebuilds and saved instance state. The
 * subtitle button pauses playback and asks SubtitleViewModel for a list, which is shown as radio
 * buttons. Choosing one stores its zip link, and the download link runs the fetch on a background
 * executor, builds subtitleSource and posts onSubtitleReady to the main thread, which merges it
 * into playback. Pausing shows a native ad when one is loaded, and playback errors offer a reload
 * button that rebuilds the player.
 */
package com.dornelix.spartly.activity;

import ads.AdManager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelProvider;

import com.anythink.nativead.api.NativeAd;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.MetaData;
import com.dornelix.spartly.pojo.streaming.OpenSubtitle;

import app.common.ByteArrayDataSource;
import app.common.DebugLog;
import app.common.DialogHelper;
import app.common.PreferenceStore;
import app.common.Resource;
import app.common.ServerListBuilder;

import app.binding.ExoPlayerBinding;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.viewmodels.SubtitleViewModel;

public class ExoplayerActivity extends AppCompatActivity implements View.OnClickListener {

    ExoPlayer player;
    ExoPlayerBinding binding;
    /**
     * Playback position in milliseconds. It is restored from saved state, refreshed by
     * savePosition before each release, and used to seek whenever the player is built or
     * re-prepared.
     */
    private long position;
    ArrayList<MetaData.Headers> headers;
    private String url, seasonNo, episodeNo, streamingType, imdbId;

    /**
     * Built by attachSubtitle on the executor thread. Once it is set, every later initPlayer
     * merges it with the stream, so the subtitle outlives player rebuilds.
     */
    SingleSampleMediaSource subtitleSource;
    MediaSource mediaSource;

    /**
     * A single worker thread runs the blocking subtitle download off the main thread, one download
     * at a time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts download results back to the main thread, where the player and views are touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Zip link of the chosen radio button. Null means nothing is chosen, and the download link
     * then only shows a toast.
     */
    String selectedSubtitleUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // get the stream link
        url = getIntent().getStringExtra("url");
        imdbId = getIntent().getStringExtra("imdbId");
        String title = getIntent().getStringExtra("title");
        seasonNo = getIntent().getStringExtra("seasonNo");
        episodeNo = getIntent().getStringExtra("episodeNo");


        streamingType = getIntent().getStringExtra("streamingType");
        // May be null if the caller passed no headers; buildHeaders allows for that.
        headers = (ArrayList<MetaData.Headers>) getIntent().getSerializableExtra("headers");
        DebugLog.logWarn("playable streaming Url", url);

        ((TextView) findViewById(R.id.media_name)).setText(title);
        PreferenceStore<Boolean> store = new PreferenceStore<>(this);
        // The prompt appears unless the stored DONOT_SHOW flag is true. It defaults to false, so a
        // first launch shows it.
        boolean donotShow = store.getValue("DONOT_SHOW", false);
        if (!donotShow) {
            DialogHelper.showVideoPlayerPrompt(this);
        }

        // A fresh launch starts at 0, and initPlayer only seeks when the value is above 0.
        position = savedInstanceState == null ? 0 : savedInstanceState.getLong("position");

        // The player is not built here; onResume builds it, so these listeners run before the
        // player exists.
        findViewById(R.id.enlarge).setOnClickListener(this);
        findViewById(R.id.share_url).setOnClickListener(this);
        findViewById(R.id.subtitle).setOnClickListener(this);
        findViewById(R.id.smart_tv_cast).setOnClickListener(this);
        findViewById(R.id.read_dialog_img).setOnClickListener(this);
        findViewById(R.id.back_arrow).setOnClickListener(this);
        binding.downloadText.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
        binding.closeImage.setOnClickListener(this);

    }


    /**
     * Starts with an Accept-Language entry, then copies the Intent headers in list order, so a
     * later header with the same key, Accept-Language included, replaces the earlier value.
     * initPlayer sets the map as default request properties for the stream's HTTP requests.
     */
    private Map<String, String> buildHeaders() {

        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("Accept-Language", "en-US,en;q=0.5");
        if (headers != null) {
            if (headers.size() > 0) {
                for (int i = 0; i < headers.size(); i++) {
                    headersMap.put(headers.get(i).getKey(), headers.get(i).getValue());
                }
            }
        }
        return headersMap;
    }

    private void startSubtitleDownload(String url) {
        executor.execute(() -> downloadAndExtractSubtitle(url));
    }

    /**
     * Runs on the executor thread because execute blocks until the response arrives. Returns the
     * whole body, or null on a non-success status or an IOException.
     */
    private byte[] downloadBytes(String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            try {
                if (response.isSuccessful()) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // bytes() loads the whole body into memory first; the loop then copies it in
                    // 4096-byte chunks.
                    try (ByteArrayInputStream bodyStream = new ByteArrayInputStream(response.body().bytes())) {
                        for (int len; (len = bodyStream.read(buffer)) != -1; ) {
                            baos.write(buffer, 0, len);
                        }
                    }
                    return baos.toByteArray();
                } else {
                    DebugLog.logInfo("downloadZipFile", "Server ResponseCode=" + response.code() + " ResponseMessage=" + response.message());
                }
            } finally {
                // Closing in finally releases the response on both the success and the error path.
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static DataSource createSubtitleDataSource(byte[] subtitleBytes) {
        return new ByteArrayDataSource(subtitleBytes);
    }

    /**
     * Only builds subtitleSource; the player picks it up in onSubtitleReady, or in initPlayer if
     * the player was rebuilt in the meantime.
     */
    private void attachSubtitle(byte[] subtitleBytes, String mimeType) {
        DebugLog.logWarn("SubtitleData", new String(subtitleBytes, StandardCharsets.UTF_8));
        // Each data source the factory creates reads the same in-memory array.
        DataSource.Factory dataSourceFactory =
                () -> createSubtitleDataSource(subtitleBytes);

        MediaItem.SubtitleConfiguration subtitle = new MediaItem.SubtitleConfiguration.Builder(Uri.EMPTY)
                .setMimeType(mimeType)
                .setLanguage("en")
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build();

        // C.TIME_UNSET tells ExoPlayer the duration of the subtitle sample is unknown.
        subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
                .createMediaSource(subtitle, C.TIME_UNSET);
    }

    private void initPlayer() {
        DebugLog.logWarn("Streaming url is", url);
        // Seek back and forward each move 10000 ms, that is 10 seconds.
        player = new ExoPlayer.Builder(this)
                .setSeekBackIncrementMs(10000)
                .setSeekForwardIncrementMs(10000)
                .build();
        binding.videoView.setPlayer(player);
        // Subtitles stay hidden until a subtitle source exists; the branch below shows them.
        binding.videoView.getSubtitleView().setVisibility(View.GONE);

        CaptionStyleCompat subtitleStyle = new CaptionStyleCompat(
                Color.WHITE,                // text color
                Color.TRANSPARENT,   // background
                Color.TRANSPARENT,                // window color (doesn't draw a background box)
                CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, // edge type
                Color.BLACK,                // edge color
                ServerListBuilder.getTypeface(this, "openSansRegular")
        );

        binding.videoView.getSubtitleView().setStyle(subtitleStyle);
        // Lifts captions by 0.1 of the view height from the bottom edge.
        binding.videoView.getSubtitleView().setBottomPaddingFraction(0.1f);

        // Building DataSource Factory
        DefaultHttpDataSource.Factory httpDataSourceFactory =
                new DefaultHttpDataSource.Factory();

        httpDataSourceFactory.setDefaultRequestProperties(buildHeaders());

        MediaItem mediaItem;
        // With no type, ExoPlayer infers the format from the URI. "hls" and "dash" set a MIME type
        // ignoring case, and any other value leaves mediaType null, so that format is inferred
        // too.
        if (streamingType == null) {
            mediaItem = MediaItem.fromUri(url);
        } else {
            String mediaType = null;
            if (streamingType.equalsIgnoreCase("hls")) {
                mediaType = "application/x-mpegURL";
            } else if (streamingType.equalsIgnoreCase("dash")) {
                mediaType = "application/dash+xml";
            }
            mediaItem = new MediaItem.Builder()
                    .setUri(url)
                    .setMimeType(mediaType)
                    .build();

        }


        mediaSource = new DefaultMediaSourceFactory(httpDataSourceFactory)
                .createMediaSource(mediaItem);

        // Merging plays the subtitle as a side track next to the stream.
        if (subtitleSource != null) {
            binding.videoView.getSubtitleView().setVisibility(View.VISIBLE);

            player.setMediaSource(new MergingMediaSource(mediaSource, subtitleSource));
        } else {
            player.setMediaSource(mediaSource);
        }
        // Each new player gets its own listener; the old one goes away with the released player.
        player.addListener(new PlayerListener());


        // Seeking before prepare resumes at the saved point, so a position of 95000 starts
        // playback at 1:35.
        if (position > 0L) {
            player.seekTo(position);
        }
        player.prepare();
        player.play();


    }


    /**
     * Reacts to player events on the main thread: it toggles the progress bar, shows an ad when
     * playback pauses and offers a reload after errors.
     */
    private class PlayerListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Player.Listener.super.onPlaybackStateChanged(playbackState);

            // Only buffering shows the progress bar. Idle, ready and ended hide it, and other values
            // leave it as it is.
            switch (playbackState) {
                case Player.STATE_IDLE:
                    binding.progressBar.setVisibility(View.GONE);
                    break;
                case Player.STATE_BUFFERING:
                    binding.progressBar.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_READY:
                    binding.progressBar.setVisibility(View.GONE);
                    break;
                case Player.STATE_ENDED:
                    binding.progressBar.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            // A false value comes from a user pause and also from the subtitle button's
            // setPlayWhenReady(false).
            if (playWhenReady) {
                binding.nativeAdWrapper.setVisibility(View.GONE);

            } else {
                // Saving here lets the next rebuild or subtitle merge resume from this point.
                savePositionOf(ExoplayerActivity.this);
                try {
                    AdManager adManager = AdManager.getInstance();
                    // The ad is shown only when the manager holds a current ad that carries a
                    // native ad. loadAd then requests the next one.
                    if (adManager.getCurrentAd() != null) {
                        NativeAd nativeAd = adManager.getCurrentAd().getNativeAd();
                        if (nativeAd != null) {
                            binding.nativeAdWrapper.setVisibility(View.VISIBLE);
                            adManager.renderNativeAd(binding.mrecAdView, nativeAd, ExoplayerActivity.this);
                        }
                    }
                    adManager.loadAd(ExoplayerActivity.this);
                } catch (NullPointerException e) {
                    // Even when the ad lookup throws a NullPointerException, a new ad is still
                    // requested.
                    AdManager.getInstance().loadAd(ExoplayerActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            Player.Listener.super.onPlayerError(error);
            String errorLabel = null;
            String errorCodeName = error.getErrorCodeName();
            String errorMsg = error.getMessage();
            // The label only goes to the log; the user sees the same toast for every code.
            switch (error.errorCode) {
                case 17:
                case 19:
                case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
                case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
                case PlaybackException.ERROR_CODE_DECODING_FAILED:
                case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
                    errorLabel = getString(R.string.render_error);
                    break;
                case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
                case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
                case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
                    errorLabel = getString(R.string.source_error);
                    break;
                case PlaybackException.ERROR_CODE_REMOTE_ERROR:
                case PlaybackException.ERROR_CODE_TIMEOUT:
                case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
                case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                    errorLabel = getString(R.string.remote_error);
                    break;
                default:
                    errorLabel = getString(R.string.unexpected_error);
            }

            DebugLog.logWarn("ExoplayerActivity", errorLabel + " " + errorCodeName + " " + error.errorCode + " " + errorMsg);

            Toast.makeText(ExoplayerActivity.this,
                    "The media could not be loaded, either because the server or network failed or because the format is not supported.", Toast.LENGTH_LONG).show();
            binding.reloadImage.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            // Tapping reload hides the button and rebuilds through restartPlayer, which resumes at
            // the position saved on release.
            binding.reloadImage.setOnClickListener(view -> {
                binding.reloadImage.setVisibility(View.GONE);
                restartPlayer(ExoplayerActivity.this);
            });
        }
    }

    /**
     * releasePlayer saves the position and clears player before initPlayer builds a fresh one and
     * seeks to it.
     */
    static void restartPlayer(ExoplayerActivity activity) {
        activity.releasePlayer();
        activity.initPlayer();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.share_url) {
            // Hands the raw stream URL to whatever app handles ACTION_VIEW for it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (view.getId() == R.id.smart_tv_cast) {
            Intent castIntent = new Intent(Intent.ACTION_VIEW);
            castIntent.setDataAndType(Uri.parse(url), "video/*");
            // The intent is limited to one package. If that package is missing, the catch opens
            // its store page instead.
            castIntent.setPackage("com.instantbits.cast.webvideo");

            try {
                startActivity(castIntent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.instantbits.cast.webvideo"));
                startActivity(intent);
            }
        } else if (view.getId() == R.id.read_dialog_img) {
            DialogHelper.showVideoPlayerPrompt(this);
        } else if (view.getId() == R.id.enlarge) {
            // Logs the current resize mode before toggling.
            DebugLog.logTrace("" + binding.videoView.getResizeMode());
            // Toggles between fit and zoom and swaps the icon to match. Any mode other than fit
            // goes back to fit.
            if (binding.videoView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                ((ImageView) findViewById(R.id.enlarge)).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_shrink, null));
                binding.videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            } else {
                ((ImageView) findViewById(R.id.enlarge)).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_enlarge, null));
                binding.videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            }
        } else if (view.getId() == R.id.subtitle) {

            // A visible subtitle view means subtitles are on. Turning them off only hides the
            // view; the merged source stays attached, and playback resumes.
            if (binding.videoView.getSubtitleView().getVisibility() == View.VISIBLE) {
                binding.videoView.getSubtitleView().setVisibility(View.GONE);
                player.setPlayWhenReady(true);
                Toast.makeText(this, "Subtitle disabled", Toast.LENGTH_SHORT).show();
            } else {
                // Pauses while the subtitle list is shown. Cancel and onSubtitleReady resume
                // playback.
                player.setPlayWhenReady(false);
                loadSubtitleList();
            }
        } else if (view.getId() == R.id.close_img) {
            binding.nativeAdWrapper.setVisibility(View.GONE);
            // Clears the choice as well as hiding the ad wrapper.
            selectedSubtitleUrl = null;
        } else if (view.getId() == R.id.download_txt) {
            if (selectedSubtitleUrl != null) {
                DebugLog.logTrace(selectedSubtitleUrl+" ------- downloadSubtitle");
                // The download is asynchronous, and its result arrives in onSubtitleReady or
                // showSubtitleDownloadError.
                startSubtitleDownload(selectedSubtitleUrl);
            } else {
                Toast.makeText(this, "Please select a subtitle from the list", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.cancel_txt) {
            binding.subtitleWrapper.setVisibility(View.GONE);
            player.setPlayWhenReady(true);
        } else if (view.getId() == R.id.back_arrow) {
            finish();
            // Plays a custom exit animation as the activity closes.
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    private void onSubtitleSelected(String url, View view) {
        selectedSubtitleUrl = url;
        DebugLog.logTrace(selectedSubtitleUrl+" ------- onclick");
        // Recolours the download link to show that a subtitle has been chosen. The view argument
        // is not used.
        binding.downloadText.setTextColor(getResources().getColor(R.color.underlining));
    }

    /**
     * Observer for the view model's subtitle result. LOADING shows the progress bar; the other
     * statuses hide it, and only SUCCESS fills and shows the list.
     */
    private void onSubtitleResult(Resource<List<OpenSubtitle>> resource) {
        switch (resource.status) {
            case SUCCESS:
                binding.progressBar.setVisibility(View.GONE);
                binding.subtitleWrapper.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated loads from stacking duplicate buttons.
                binding.subtitleRadioGroup.removeAllViews();
                for (int i = 0; i < resource.data.size(); i++) {
                    DebugLog.logTrace(resource.data.get(i).getZipdownloadlink());
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setText(resource.data.get(i).getSubfilename());
                    radioButton.setTypeface(ServerListBuilder.getTypeface(this, "openSansRegular"));
                    radioButton.setTextColor(getResources().getColor(R.color.white));
                    radioButton.setTextSize(16);
                    radioButton.setBottom(10);
                    radioButton.setPadding(20, 0, 0, 0);

                    // Store the zip download link in a variable for the lambda
                    String zipDownloadLink = resource.data.get(i).getZipdownloadlink();
                    radioButton.setOnClickListener(view -> onSubtitleSelected(zipDownloadLink, view));

                    // Add to RadioGroup
                    binding.subtitleRadioGroup.addView(radioButton);
                }

                break;
            case SERVER_ERROR:
                binding.progressBar.setVisibility(View.GONE);
                DialogHelper.showServerUnavailableDialog(this);
                break;
            case INTERNET_ERROR:
                binding.progressBar.setVisibility(View.GONE);
                DialogHelper.showNoInternetDialog(this);
                break;
            case LOADING:
                binding.progressBar.setVisibility(View.VISIBLE);
                break;
            case NO_RESULT:
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "Sorry, something went wrong. Please try later", Toast.LENGTH_SHORT).show();

                break;
        }
    }

    /**
     * Runs on the executor, and every UI change is posted to the main thread. Null bytes lead to
     * the download error toast; bytes without an .srt entry lead to onSubtitleReady(false).
     */
    private void downloadAndExtractSubtitle(String url) {
        byte[] zipBytes = downloadBytes(url);
        if (zipBytes != null) {
            boolean success = extractSrtFromZip(zipBytes);
            handler.post(() -> onSubtitleReady(success));
        } else {
            handler.post(this::showSubtitleDownloadError);
        }
    }

    private void onSubtitleReady(boolean hasSubtitle) {
        if (player == null) return; // paused meanwhile: initPlayer merges subtitleSource on resume
        if (hasSubtitle) {
            binding.videoView.getSubtitleView().setVisibility(View.VISIBLE);

            // Replacing the media source restarts playback. The subtitle button's pause already
            // saved the position, so the seek resumes there; at 0 no seek is made.
            player.setMediaSource(new MergingMediaSource(mediaSource, subtitleSource));
            if (position > 0L) {
                player.seekTo(position);
            }
            player.prepare();
        } else {
            Toast.makeText(this, "Sorry, something went wrong.", Toast.LENGTH_SHORT).show();
        }
        // Playback resumes and the list closes whether or not a subtitle was attached.
        player.setPlayWhenReady(true);
        binding.subtitleWrapper.setVisibility(View.GONE);
    }


    private void showSubtitleDownloadError() {
        Toast.makeText(this, "Failed to download the subtitle.", Toast.LENGTH_SHORT).show();
    }


    /**
     * Reads and attaches only the first entry whose name ends in .srt, ignoring case, so
     * "Movie.EN.SRT" matches. Returns false if no entry matches or an IOException occurs.
     */
    private boolean extractSrtFromZip(byte[] zipBytes) {
        try (ZipInputStream zipInputStream = new ZipInputStream(new ByteArrayInputStream(zipBytes))) {
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String name = zipEntry.getName();
                // An entry without a dot (a folder such as "Subs/") is skipped, not cut.
                if (name.toLowerCase(java.util.Locale.ROOT).endsWith(".srt")) {
                    // Read the SRT entry into memory
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // read returns -1 at the end of the current entry, not at the end of the whole
                    // zip.
                    while ((bytesRead = zipInputStream.read(buffer)) != -1) {
                        baos.write(buffer, 0, bytesRead);
                    }

                    attachSubtitle(baos.toByteArray(), "application/x-subrip");

                    baos.close();
                    return true;
                }
                // Closes each skipped entry before moving on to the next one.
                zipInputStream.closeEntry();
            }
        } catch (IOException e) {
            DebugLog.logTrace("error is " + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private void loadSubtitleList() {

        // Loads subtitles for the title's imdbId, season and episode. Results reach
        // onSubtitleResult while the activity is at least started.
        SubtitleViewModel viewModel = new ViewModelProvider(this).get(SubtitleViewModel.class);
        viewModel.loadSubtitles(imdbId, seasonNo, episodeNo);
        viewModel.getSubtitles().observe(this, this::onSubtitleResult);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Releasing here saves the position, and onResume rebuilds the player. The later release
        // in onStop does nothing because player is already null.
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky immersive mode hides the status and navigation bars; a swipe shows them only
        // briefly.
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setFullscreen();


        // The null check keeps a second player from being built when onPause did not release the
        // first.
        if (player == null) {
            initPlayer();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // After onPause the player is already null, and position holds the value saved at release.
        if (player != null)
            savePosition();
        outState.putLong("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued downloads may still finish, but no new tasks are accepted.
        executor.shutdown();
    }

    private void setFullscreen() {
        // Let content extend into the display cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lets content extend into the display cutout on short edges.
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From R onward the window draws behind the system bars; older versions use
            // FLAG_FULLSCREEN instead.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        } else {
            //noinspection deprecation
            getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        }
    }


    static void savePositionOf(ExoplayerActivity activity) {
        activity.savePosition();
    }

    /**
     * Packs every argument into Intent extras that onCreate reads back. The header list travels as
     * a Serializable extra.
     */
    public static void start(Context context, String url, ArrayList<MetaData.Headers> headers, String type, String imdbId, String title, String seasonNo, String episodeNo) {
        Intent intent = new Intent(context, ExoplayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("headers", headers);
        intent.putExtra("streamingType", type);
        intent.putExtra("imdbId", imdbId);
        intent.putExtra("title", title);
        intent.putExtra("seasonNo", seasonNo);
        intent.putExtra("episodeNo", episodeNo);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private void releasePlayer() {
        // The null check makes repeated calls from onPause, onStop and restartPlayer harmless.
        if (player != null) {
            savePosition();
            player.release();
            // A null player tells onResume to rebuild and tells onSubtitleReady to skip.
            player = null;
        }
    }

    /**
     * Callers must ensure player is not null.
     */
    private void savePosition() {
        position = player.getCurrentPosition();
    }

}
