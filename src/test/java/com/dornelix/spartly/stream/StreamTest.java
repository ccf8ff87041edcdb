/*
 * Runs the streaming screens under Robolectric. The streaming server list, the embedded web page
 * and the ExoPlayer activity are each started with the intents their real start helpers build from
 * a plain caller activity. up() caches the stub's metadata in preferences, because these screens
 * read it from there. The flow runs from a fetched LocalStream to the server list, then from a row
 * to an embed page or an external view intent, and from intercepted embed requests to the player.
 * The player tests cover subtitle search, download and merge, stream errors with reload, and
 * whether helper threads end with the screen. Work happens on ExoPlayer and network threads, so
 * waits go through run(), which moves the main looper's clock while real time passes.
 */
package com.dornelix.spartly.stream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.EmbedUrlWebView;
import com.dornelix.spartly.activity.ExoplayerActivity;
import com.dornelix.spartly.activity.StreamingListActivity;
import com.dornelix.spartly.pojo.moviedetail.MetaData;
import com.dornelix.spartly.pojo.streaming.LocalStream;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.common.DialogHelper;
import app.common.PreferenceStore;
import app.common.Resource;
import app.common.ServerListBuilder;
import app.viewmodels.LocalStreamViewModel;
import app.viewmodels.SubtitleViewModel;
import json.JsonParser;
import stubserver.StubServer;
import testsupport.AppHost;

/** Streaming list, embedded page and player, started with the intents their callers build, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StreamTest {
    StubServer server;
    Application app;
    /**
     * Parsed from the stub's metadata so tests can read its intercept headers and sharing settings
     * directly.
     */
    MetaData meta;
    /**
     * A bare activity that serves only as the start source: its shadow records the intents the
     * real start helpers build.
     */
    Activity caller;

    @Before
    public void up() throws Exception {
        server = StubServer.start();
        server.pointAppAtMe();
        app = RuntimeEnvironment.getApplication();
        // cached the way SplashActivity caches it
        meta = new JsonParser().fromJson(server.metadata().toString(), MetaData.class);
        new PreferenceStore<String>(app).putValue("METADATA", new JsonParser().toJson(meta));
        new PreferenceStore<String>(app).putValue("INSTAGRAM_URL", meta.getInstagramUrl());
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void down() {
        server.stop();
    }

    /** Runs the main looper with the clock moving (ExoPlayer's threads wait on it) until the condition holds. */
    static void run(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 s, and timing out fails through assertTrue rather than returning
        // quietly.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor advances the clock by 50 ms so delayed messages posted by the player run.
            // The short real sleep lets background threads make progress between passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    LocalStream stream(String id) throws Exception {
        LocalStreamViewModel vm = new LocalStreamViewModel();
        vm.loadLocalStream("movie", "tmdb", id, null, null); // as MovieDetailActivity asks
        LiveData<Resource<LocalStream>> d = vm.getLocalStream();
        // The wait ends on success or error alike. On error the returned data may be null and the
        // caller's next call fails.
        run(() -> d.getValue().status != Resource.Status.LOADING);
        return d.getValue().data;
    }

    StreamingListActivity streamingList(LocalStream s) {
        // The literal arguments describe the stub's movie 1001. The helper only records an intent
        // on caller, which is then used to build the activity.
        StreamingListActivity.start(caller, s.getMessage().getUrl(), s.getMessage().getId(), "1001", "tt9100101",
                "The Lantern Keeper", "movie", null, null, "Adventure", "/poster_1001.jpg", "2016-04-15");
        return Robolectric.buildActivity(StreamingListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    Intent clickRow(StreamingListActivity a, int row) {
        RecyclerView list = a.findViewById(R.id.streaming_server_recycler);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out. The tall
        // screen set in the class qualifiers keeps rows up to 4 on screen.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void serverListOpensEmbedPageOrPlayerAndTakesFeedback() throws Exception {
        StreamingListActivity a = streamingList(stream("1001"));
        List<String> texts = AppHost.visibleTexts(a.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("The Lantern Keeper Servers", "Alpha", "Beta", "Gamma", "Delta", "Direct")));
        assertFalse(texts.contains("Omega")); // status false
        // Rows follow the visible order Alpha, Beta, Gamma, Delta, Direct, so row 3 is Delta,
        // which opens the embed page, and row 4 is Direct, which opens an external view intent.
        Intent embed = clickRow(a, 3);
        assertEquals(EmbedUrlWebView.class.getName(), embed.getComponent().getClassName());
        assertEquals(server.url("/embed/delta/m1001"), embed.getStringExtra("link"));
        assertTrue(embed.getBooleanExtra("domStorage", false));
        // The first header passed to the embed page is expected to be the Referer.
        assertEquals("Referer", ((ArrayList<MetaData.Headers>) embed.getSerializableExtra("headers")).get(0).getKey());
        Intent external = clickRow(a, 4);
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals(server.url("/media/m1001/index.m3u8"), external.getDataString());
        a.findViewById(R.id.share_img).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).startsWith("Watching The Lantern Keeper"));
        a.findViewById(R.id.follow_us_img).performClick();
        // toUri(0) writes the whole intent, so the check passes whether the page address sits in
        // the data or in an extra.
        assertTrue(shadowOf(a).getNextStartedActivity().toUri(0).contains("/page/instagram"));
        a.findViewById(R.id.report_server_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // The report reaches the stub asynchronously, so the stream is fetched again on each pass
        // until it reads as unavailable. Checked exceptions are wrapped because a BooleanSupplier
        // cannot throw them.
        run(() -> { try { return !stream("1001").getMessage().isAvailable(); } catch (Exception e) { throw new AssertionError(e); } });
    }

    @Test
    public void sharedAppPickReachesTheReceiverAndResetsTheUnlockCount() throws Exception {
        // A nonzero count is stored first, so the later 0 can only come from the receiver
        // resetting it.
        new PreferenceStore<Integer>(app).putValue("UNLOCK_STREAMING_COUNT", 4);
        ServerListBuilder.shareApp(caller);
        Intent chooser = shadowOf(caller).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's result sender is fired by hand, as the system would after a pick.
        // EXTRA_CHOSEN_COMPONENT names an arbitrary target.
        IntentSender pick = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        pick.sendIntent(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new android.content.ComponentName("org.example.chat", "Share")), null, null);
        // Lets the main looper deliver the sent intent to its receiver before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default is -1, so a deleted key fails instead of passing as 0.
        assertEquals(0, (int) new PreferenceStore<Integer>(app).getValue("UNLOCK_STREAMING_COUNT", -1));
        // the "unlock streaming" video dialog plays with its own player until closed
        DialogHelper.playStream(caller, meta.getSharingIsCaring().getSettingExoUrl());
        Dialog video = ShadowDialog.getLatestDialog();
        assertNotNull(((PlayerView) video.findViewById(R.id.video_view)).getPlayer());
        video.findViewById(R.id.close_img).performClick();
        assertFalse(video.isShowing());
    }

    /**
     * Only getUrl matters to the embed client under test. The rest describe a plain sub-resource
     * GET with no headers.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    @Test
    public void embedPageOpensPlayerOnTheFirstInterceptedRequestOnly() throws Exception {
        // Row 0 is Alpha, whose embed page is checked below.
        Intent embed = clickRow(streamingList(stream("1001")), 0);
        EmbedUrlWebView a = Robolectric.buildActivity(EmbedUrlWebView.class, embed).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url("/embed/alpha/m1001"), page);
        // The progress dialog shown while the embed page loads should be closed once the player
        // starts.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // the requests the embed page makes: the page, then its media (video src and fetch)
        String html;
        // The shadowed WebView does not fetch or run pages, so the test reads the HTML itself to
        // find the media address the page would request.
        try (InputStream in = new URL(page).openStream()) { html = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        Matcher m = Pattern.compile("src=\"([^\"]+)\"").matcher(html);
        assertTrue(m.find());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // These are the requests a browser would make: the page itself, then the media twice, once
        // for the video src and once for the fetch. The client must let each through, which is why
        // null is expected.
        for (String url : new String[]{page, server.url(m.group(1)), server.url(m.group(1))}) {
            assertNull(client.shouldInterceptRequest(web, request(url)));
        }
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(ExoplayerActivity.class.getName(), player.getComponent().getClassName());
        // The intercepted media address, its type and the two intercept headers are forwarded to
        // the player.
        assertEquals(server.url("/media/m1001/index.m3u8"), player.getStringExtra("url"));
        assertEquals("hls", player.getStringExtra("streamingType"));
        assertEquals(2, ((ArrayList<?>) player.getSerializableExtra("headers")).size());
        // The second media request started no second player: only the first intercepted request
        // counts.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
        assertFalse(progress.isShowing());
    }

    ActivityController<ExoplayerActivity> player(String url, String imdbId) {
        // The headers come from the first embed-intercept entry, the same two the embed test
        // expects the player to receive.
        ExoplayerActivity.start(caller, url, meta.getEmbededIntercept().get(0).getHeadersList(), "hls", imdbId, "The Lantern Keeper", null, null);
        return Robolectric.buildActivity(ExoplayerActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    static Player playerOf(Activity a) {
        return ((PlayerView) a.findViewById(R.id.video_view)).getPlayer();
    }

    /**
     * Opens the subtitle picker, picks its first entry and starts the download.
     */
    void pickSubtitle(ExoplayerActivity a) throws Exception {
        a.findViewById(R.id.subtitle).performClick();
        RadioGroup group = a.findViewById(R.id.subtitle_radio_group);
        // waits for this fetch's reply: buttons left from an earlier pick would let the download
        // race the reply, which shows the picker again
        run(() -> new ViewModelProvider(a).get(SubtitleViewModel.class).getSubtitles().getValue().status != Resource.Status.LOADING);
        run(() -> group.getChildCount() > 0);
        group.getChildAt(0).performClick();
        a.findViewById(R.id.download_txt).performClick();
    }

    /** Idle single-thread executor workers, such as the player's subtitle download thread. */
    static long downloadThreads() {
        // Worker threads from Executors' default factory are named pool-N-thread-M. A WAITING one
        // is idle, such as a single-thread executor with no task.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-") && t.getState() == Thread.State.WAITING).count();
    }

    @Test
    public void playerPreparesStreamMergesSubtitleAndOffersItsButtons() throws Exception {
        // A baseline taken before the player exists, so threads left over from earlier tests are
        // not counted.
        long threads = downloadThreads();
        ActivityController<ExoplayerActivity> c = player(server.url("/media/m1001/index.m3u8"), "tt9100101");
        ExoplayerActivity a = c.get();
        // the player-apps prompt shows until "don't show" is ticked
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) prompt.findViewById(R.id.check_box)).setChecked(true);
        prompt.findViewById(R.id.button_ok).performClick();
        // Ticking the box and pressing OK stores DONOT_SHOW as true, which stops the prompt from
        // showing again.
        assertTrue((Boolean) new PreferenceStore<Boolean>(app).getValue("DONOT_SHOW", false));
        // the HLS playlist loads (3 segments of 4 s), then its first segment: null packets only,
        // so no track is found and preparation ends in a source error; the host goes no further
        run(() -> playerOf(a).getDuration() == 12000);
        run(() -> playerOf(a).getPlayerError() != null);
        assertEquals(PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED, playerOf(a).getPlayerError().errorCode);
        a.findViewById(R.id.enlarge).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, ((PlayerView) a.findViewById(R.id.video_view)).getResizeMode());
        a.findViewById(R.id.share_url).performClick();
        assertEquals(server.url("/media/m1001/index.m3u8"), shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.smart_tv_cast).performClick();
        // The cast button is expected to start an intent aimed at one fixed external package.
        assertEquals("com.instantbits.cast.webvideo", shadowOf(a).getNextStartedActivity().getPackage());
        View subtitles = ((PlayerView) a.findViewById(R.id.video_view)).getSubtitleView();
        pickSubtitle(a); // pauses: the pause-time ad shows only when one is loaded
        // No ad is loaded in the test, so the ad wrapper stays hidden even though picking paused
        // playback.
        assertEquals(View.GONE, a.findViewById(R.id.native_ad_wrapper).getVisibility());
        // The 1.5 s sleep gives the download thread time to finish while paused. idle() then
        // delivers its result, and the merge is expected only on resume.
        c.pause(); // the download ends while paused: kept, and merged on resume
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        c.resume();
        assertEquals(View.VISIBLE, subtitles.getVisibility());
        // A second click on the subtitle button turns the shown track off before a new pick is
        // made during playback.
        a.findViewById(R.id.subtitle).performClick(); // off, then a new pick while playing
        assertEquals(View.GONE, subtitles.getVisibility());
        pickSubtitle(a);
        // The picker hides once the new download is merged.
        run(() -> a.findViewById(R.id.subtitle_wrapper).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, subtitles.getVisibility());
        c.pause().stop().destroy();
        // Destroying the screen must end the download worker, bringing the idle pool count back to
        // the baseline.
        run(() -> downloadThreads() <= threads); // the download thread ended with the screen
    }

    @Test
    public void subtitleSearchWithoutResultOrZipWithoutSrtSaysSo() throws Exception {
        // This id is not known to the stub, so the search finds nothing and the generic error
        // toast is expected.
        ActivityController<ExoplayerActivity> c = player(server.url("/media/m1001/index.m3u8"), "tt0000001");
        c.get().findViewById(R.id.subtitle).performClick();
        run(() -> ShadowToast.showedToast("Sorry, something went wrong. Please try later"));
        c.pause().stop().destroy();
        // a zip holding a folder and a note, but no .srt
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("Subs/"));
            z.putNextEntry(new ZipEntry("readme.nfo"));
        }
        // Port 0 lets the system pick a free port on loopback. The base URL is then read back from
        // the bound address.
        HttpServer subs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://" + subs.getAddress().getAddress().getHostAddress() + ":" + subs.getAddress().getPort() + "/";
        subs.createContext("/", ex -> {
            // Paths ending in .zip get the zip. Every other path gets a one-item search result
            // that points at a.zip on this same server.
            byte[] b = ex.getRequestURI().getPath().endsWith(".zip") ? zip.toByteArray()
                    : ("[{\"SubFileName\":\"a.srt\",\"ZipDownloadLink\":\"" + base + "a.zip\"}]").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        subs.start();
        try {
            System.setProperty("opensubtitles.url", base);
            c = player(server.url("/media/m1001/index.m3u8"), "tt9100101");
            pickSubtitle(c.get());
            // The download succeeds but holds no subtitle file, which gives the shorter error
            // toast rather than the empty-search one.
            run(() -> ShadowToast.showedToast("Sorry, something went wrong."));
            c.pause().stop().destroy();
        } finally {
            // Stopped in finally with no delay, so the port is freed even when an assertion above
            // fails.
            subs.stop(0);
        }
    }

    static long playbackThreads() {
        // Counts live ExoPlayer playback threads by their name. Each player instance runs one
        // until it is released.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback") && t.isAlive()).count();
    }

    @Test
    public void streamErrorShowsReloadWhichReplacesTheFailedPlayer() throws Exception {
        // The stub serves nothing at this path, so loading fails and the activity is expected to
        // offer a reload.
        ActivityController<ExoplayerActivity> c = player(server.url("/media/gone!/index.m3u8"), "tt9100101");
        ExoplayerActivity a = c.get();
        run(() -> a.findViewById(R.id.reload_img).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The media could not be loaded"));
        assertEquals(View.GONE, a.findViewById(R.id.progress_bar).getVisibility());
        Player failed = playerOf(a);
        // Counted before the reload, while the failed player's thread still exists.
        long threads = playbackThreads();
        a.findViewById(R.id.reload_img).performClick();
        // The reload builds a new player instance rather than re-preparing the failed one.
        assertNotSame(failed, playerOf(a));
        run(() -> playbackThreads() == threads); // the failed player's thread ended: it was released
        c.pause().stop().destroy();
    }
}
