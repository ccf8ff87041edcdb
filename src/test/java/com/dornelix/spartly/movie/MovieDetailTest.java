/*
 * Drives the movie detail screen in Robolectric against a local StubServer, which each test starts
 * and points the app at. The screen is opened with the same "MOVIE_DETAILS" extra a list card
 * carries, and card() builds that Movie from the stub's popular list. The looper is paused, so
 * nothing runs until a wait is made: loaded() idles until the similar-movies row has an adapter,
 * and the tests treat that as the end of the loading chain. Other helpers read the stub's JSON
 * directly, both to build inputs and to check what the screen wrote back. Tests that need an
 * account call signIn() first, because state() builds its query from the session it stores.
 */
package com.dornelix.spartly.movie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.CollectionActivity;
import com.dornelix.spartly.activity.ImageGalleryActivity;
import com.dornelix.spartly.activity.MovieDetailActivity;
import com.dornelix.spartly.activity.ProfileDetailActivity;
import com.dornelix.spartly.activity.WebViewPrivayActivity;
import com.dornelix.spartly.activity.WebViewTest;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;
import testsupport.AppHost;

/** Movie detail from a Home card (MovieDetailActivity.start's intent) against the stub server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MovieDetailTest {
    /**
     * A new stub per test, started in setUp and stopped in tearDown, so ratings or watchlist flags
     * written by one test are not seen by the next.
     */
    StubServer server;
    Application app;

    /**
     * The app is pointed at this stub and reset to a fresh install before any activity is built,
     * so every request made by a test reaches the stub started here.
     */
    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.pointAppAtMe();
        AppHost.freshInstall();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    JsonObject get(String path) throws Exception {
        return server.json(path);
    }

    /** The card Home hands on: the movie as the list endpoint serves it. */
    Movie card(String id) throws Exception {
        // Searches popular pages 1 to 4 and turns the first result whose id matches into the same
        // Movie type the detail screen reads. For example, card("1001") returns on whichever of
        // those pages lists 1001; if no page has it, the test fails with an AssertionError instead
        // of opening the screen with a null movie.
        for (int page = 1; page < 5; page++)
            for (var e : get("/3/movie/popular?api_key=k&page=" + page).getAsJsonArray("results"))
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return new Gson().fromJson(e, Movie.class);
        throw new AssertionError("no card " + id);
    }

    void post(String path, String form) throws Exception {
        // Goes straight to the stub's HTTP API, not through the app, so the account can be seeded
        // before a screen opens.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url(path)).openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST, with the form string as its body.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the response code completes the request; a status of 300 or more fails the test.
        assertTrue(c.getResponseCode() < 300);
    }

    /**
     * Precondition: signIn() must already have run, because the query is built from the session
     * field and concatenating a null session would put the text "null" into the URL.
     */
    JsonObject state(String id) throws Exception {
        return get("/3/movie/" + id + "/account_states?api_key=k&session_id=" + session);
    }

    /**
     * Set only by signIn(), and read by state() and by the watchlist and favourite POSTs.
     */
    String session;

    void signIn() throws Exception {
        session = AppHost.signIn(server);
    }

    MovieDetailActivity open(Movie movie) {
        // The Movie goes in as a Serializable extra; other tests read it back with
        // getSerializableExtra under the same key.
        Intent intent = new Intent(app, MovieDetailActivity.class).putExtra("MOVIE_DETAILS", movie);
        // setup() takes the activity through create, start and resume, which starts its network
        // chain; the paused looper holds back the callbacks.
        return Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
    }

    /** Opens the card and waits until the chain reached the similar row (the end of its sections). */
    MovieDetailActivity loaded(String id) throws Exception {
        MovieDetailActivity a = open(card(id));
        // Waits up to 20 s for the similar list's adapter, because that row is bound after the
        // other sections.
        AppHost.idleUntil(() -> list(a, R.id.similar_movie_rv).getAdapter() != null, 20000);
        return a;
    }

    static RecyclerView list(MovieDetailActivity a, int id) {
        return a.findViewById(id);
    }

    static String text(MovieDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the first row of a horizontal list and returns the activity it started. */
    Intent clickFirst(MovieDetailActivity a, int listId) {
        RecyclerView rv = list(a, listId);
        // A RecyclerView lays out no rows until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition(0) would return null; the large bounds make sure the
        // first row is bound.
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 1000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Takes the next intent queued on the application shadow. It is null if the click started
        // nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** setup() also runs onResume with MEDIA_COUNT unset (0), which must not be used as a divisor. */
    @Test
    public void detailsRatingsFactsCastTrailersCollectionAndSimilarFromTheStub() throws Exception {
        MovieDetailActivity a = loaded("1001");
        // The collection name is waited for on its own, because it can still be empty when the
        // similar row is ready.
        AppHost.idleUntil(() -> text(a, R.id.collection_name_txt).length() > 0, 10000);
        // Joined with "|" so that a failed assertion prints the whole visible screen as its
        // message.
        String screen = String.join("|", AppHost.visibleTexts(a.getWindow().getDecorView()));
        assertTrue(screen, screen.contains("THE LANTERN KEEPER"));
        assertTrue(screen, screen.contains("1 hrs 58 mins"));
        assertTrue(screen, screen.contains("7.4/10"));            // OMDb: IMDb
        // An OMDb score of 7.4 out of 10 is halved to 3.7 on the five-star bar; the 0.05 delta
        // allows for the bar's float steps.
        assertEquals(3.7f, ((RatingBar) a.findViewById(R.id.genre_layout_include).findViewById(R.id.rating_bar)).getRating(), 0.05); // 7.4 / 2
        assertTrue(screen, screen.contains("English"));           // facts: spoken languages
        // The budget is shown as currency with two decimals, so 60000000 reads "$60,000,000.00".
        assertEquals("$60,000,000.00", text(a, R.id.budget_total_txt));
        assertTrue(text(a, R.id.collection_name_txt).startsWith("Part of the "));
        assertTrue(list(a, R.id.cast_rv).getAdapter().getItemCount() > 0);
        // The stub serves exactly two videos for movie 1001.
        assertTrue(list(a, R.id.trailer_rv).getAdapter().getItemCount() == 2);
        assertTrue(list(a, R.id.release_dates_rv).getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.stream_online_img).getVisibility()); // fresh install: gate shut
    }

    @Test
    public void omdbOutOfReachShowsItsDialogAndTheLaterSectionsStillLoad() throws Exception {
        // Starting and then stopping a second stub gives a URL on which connections are refused;
        // the omdb.url property then sends OMDb calls there.
        StubServer omdb = StubServer.start();
        omdb.stop();
        System.setProperty("omdb.url", omdb.url("/"));
        MovieDetailActivity a = loaded("1001");
        // Trailers are still bound although the OMDb call failed, so that failure does not stop
        // the sections after it.
        assertEquals(2, list(a, R.id.trailer_rv).getAdapter().getItemCount());
        assertEquals("Please check your Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    static boolean shown(MovieDetailActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void trailerOpensYouTubeAndCastOpensTheProfile() throws Exception {
        MovieDetailActivity a = loaded("1001");
        // The first trailer opens as an ACTION_VIEW intent on a YouTube watch URL built from the
        // video's key.
        Intent trailer = clickFirst(a, R.id.trailer_rv);
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals("https://www.youtube.com/watch?v=Lk4pX9aQ2mE", trailer.getDataString());
        Intent profile = clickFirst(a, R.id.cast_rv);
        assertEquals(ProfileDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertNotNull(profile.getStringExtra("profileId"));
        assertNotNull(profile.getStringExtra("profileName"));
        // Image links are built on the stub's /images/ base because pointAppAtMe moved the image
        // host along with the API.
        assertTrue(profile.getStringExtra("profilePicLink").startsWith(server.url("/images/")));
        assertTrue(profile.getStringExtra("profileBackground").startsWith(server.url("/images/")));
    }

    @Test
    public void recommendationsAndSimilarOpenAnotherDetailScreen() throws Exception {
        // Each list gets a newly loaded screen, because a click here finishes the current detail
        // screen, as the last assertion in the loop checks.
        for (int list : new int[]{R.id.recommended_rv, R.id.similar_movie_rv}) {
            MovieDetailActivity a = loaded("1001");
            Intent next = clickFirst(a, list);
            assertEquals(MovieDetailActivity.class.getName(), next.getComponent().getClassName());
            // The next screen is given a different movie from the list, not the one already shown.
            assertNotEquals("1001", ((Movie) next.getSerializableExtra("MOVIE_DETAILS")).getId());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void collectionOpensTheCollectionScreenWhosePartsOpenDetails() throws Exception {
        MovieDetailActivity a = loaded("1001");
        // The view-collection button is only reachable once the collection frame is visible.
        AppHost.idleUntil(() -> shown(a, R.id.collection_frame_include), 10000);
        a.findViewById(R.id.view_collection_btn).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The captured intent is used to build the collection screen, so it sees exactly the
        // extras the detail screen passed.
        CollectionActivity c = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        assertEquals("The Lantern Keeper Collection", ((TextView) c.findViewById(R.id.collection_name)).getText().toString());
        assertTrue(((TextView) c.findViewById(R.id.year_range)).getText().toString().startsWith("2016 - "));
        RecyclerView grid = c.findViewById(R.id.movie_list);
        // The stub's collection has three parts.
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        // The tall layout binds row 1 so it can be clicked.
        grid.layout(0, 0, 1000, 3000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent part = shadowOf(app).getNextStartedActivity();
        // The second part of the collection opens as movie 1002.
        assertEquals("1002", ((Movie) part.getSerializableExtra("MOVIE_DETAILS")).getId());
    }

    @Test
    public void galleryOpensTheImagesPager() throws Exception {
        MovieDetailActivity a = loaded("1001");
        a.findViewById(R.id.view_image_ll).performClick();
        // Polls for up to 10 s, because the gallery intent is only started after work that a
        // single idle does not finish.
        Intent next = AppHost.nextStarted(10000);
        java.util.List<String> urls = next.getStringArrayListExtra("imageUrls");
        assertTrue(urls.size() > 1);
        assertTrue(urls.get(0).startsWith(server.url("/images/")));
        ImageGalleryActivity g = Robolectric.buildActivity(ImageGalleryActivity.class, next).setup().get();
        TextView position = g.findViewById(R.id.position_txt);
        // The counter is 1-based, showing "1 of n" on the first page.
        assertEquals("1 of " + urls.size(), position.getText().toString());
        ((ViewPager2) g.findViewById(R.id.gallery_view_pager)).setCurrentItem(1, false);
        AppHost.idleUntil(() -> position.getText().toString().equals("2 of " + urls.size()), 5000);
    }

    @Test
    public void linksOpenTheInAppBrowserWithProgress() throws Exception {
        MovieDetailActivity a = loaded("1001");
        String[] links = new String[3];
        int[] buttons = {R.id.imdb_button, R.id.tmdb_button, R.id.official_site_button};
        for (int i = 0; i < 3; i++) {
            a.findViewById(buttons[i]).performClick();
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewTest.class.getName(), web.getComponent().getClassName());
            // Each button starts the in-app browser with the target URL in the "link" extra; the
            // three are checked after the loop.
            links[i] = web.getStringExtra("link");
        }
        // IMDb links are built from the movie's IMDb id.
        assertEquals("http://www.imdb.com/title/tt9100101", links[0]);
        assertTrue(links[1].endsWith("/movie/1001"));
        // The official-site link is the homepage the stub serves, so it resolves against the stub.
        assertEquals(server.url("/page/lantern-keeper"), links[2]);
        // One intent is reused for both browser activities; setClass only changes its target.
        Intent page = new Intent().putExtra("link", links[2]);
        for (Class<? extends android.app.Activity> type : java.util.List.of(WebViewTest.class, WebViewPrivayActivity.class)) {
            android.app.Activity w = Robolectric.buildActivity(type, page.setClass(app, type)).setup().get();
            WebView webView = w.findViewById(R.id.webView);
            // Each browser loads the "link" extra directly.
            assertEquals(links[2], shadowOf(webView).getLastLoadedUrl());
            // The WebChromeClient is called by hand, because Robolectric's WebView does not load
            // pages or report progress itself.
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
            ProgressBar bar = w.findViewById(R.id.progress_bar);
            assertEquals(40, bar.getProgress());
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
            // At 100 the bar is made INVISIBLE rather than GONE.
            assertEquals(View.INVISIBLE, bar.getVisibility());
        }
    }

    @Test
    public void reportShowsItsDialogWhileShareAndInstagramStayHeldBackOnAFreshInstall() throws Exception {
        MovieDetailActivity a = loaded("1001");
        // On a fresh install, share and report_item start no activity, which the null below
        // confirms for both clicks.
        a.findViewById(R.id.share_movie).performClick();
        a.findViewById(R.id.report_item).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // report_ll is not gated like them: it opens a dialog.
        a.findViewById(R.id.report_ll).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signedOutRatingAsksToLogIn() throws Exception {
        MovieDetailActivity a = loaded("1001");
        // Signed out, the rating row only shows a toast, and no dialog is created.
        a.findViewById(R.id.rate_movie_ll).performClick();
        assertEquals("Please Login to use this Feature", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingIsStoredAndShownThenReadBackAsTheRatedState() throws Exception {
        signIn();
        MovieDetailActivity a = loaded("1001");
        // Signed in, the same click opens the rating dialog.
        a.findViewById(R.id.rate_movie_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar_movie)).setRating(3.5f);
        dialog.findViewById(R.id.submit_btn).performClick();
        AppHost.idleUntil(() -> text(a, R.id.user_rating_txt).equals("7.0"), 10000);
        assertTrue(shown(a, R.id.user_rating_include));
        // The stub stored exactly 7.0, so the delta is 0.
        assertEquals(7.0, state("1001").getAsJsonObject("rated").get("value").getAsDouble(), 0);
        // A second screen opened on the same movie reads the rating back from the server, not from
        // the first screen.
        MovieDetailActivity again = loaded("1001");   // the rated form of account_states
        AppHost.idleUntil(() -> shown(again, R.id.user_rating_include), 10000);
        assertEquals("7.0", text(again, R.id.user_rating_txt));
    }

    @Test
    public void watchlistAndFavouriteFlipAndPersist() throws Exception {
        signIn();
        // Account 1 gets movie 1001 on its watchlist and its favourites through the stub's API
        // before the screen opens, so the screen starts with both flags set.
        post("/3/account/1/watchlist?api_key=k&session_id=" + session, "media_type=movie&media_id=1001&watchlist=true");
        post("/3/account/1/favorite?api_key=k&session_id=" + session, "media_type=movie&media_id=1001&favorite=true");
        MovieDetailActivity a = loaded("1001");   // the unrated form of account_states
        // By the clicks below, watched_ll and watchlist_ll follow the favourite flag, and the two
        // watchlist icons follow the watchlist flag.
        AppHost.idleUntil(() -> shown(a, R.id.watched_ll) && shown(a, R.id.watchlist_icon_fill_img), 10000);
        assertFalse(shown(a, R.id.user_rating_include));

        // Each click flips the flag on the stub, and state() reads it back from the server after
        // the icon swaps.
        a.findViewById(R.id.watchlist_icon_fill_img).performClick();
        AppHost.idleUntil(() -> shown(a, R.id.watchlist_icon_img), 10000);
        assertFalse(state("1001").get("watchlist").getAsBoolean());
        a.findViewById(R.id.watchlist_icon_img).performClick();
        AppHost.idleUntil(() -> shown(a, R.id.watchlist_icon_fill_img), 10000);
        assertTrue(state("1001").get("watchlist").getAsBoolean());

        a.findViewById(R.id.watched_ll).performClick();
        AppHost.idleUntil(() -> shown(a, R.id.watchlist_ll), 10000);
        assertFalse(state("1001").get("favorite").getAsBoolean());
        a.findViewById(R.id.watchlist_ll).performClick();
        AppHost.idleUntil(() -> shown(a, R.id.watched_ll), 10000);
        assertTrue(state("1001").get("favorite").getAsBoolean());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingbar_movie)); // adding a favourite asks for a rating
    }

    @Test
    public void aMissingMovieIdShowsTheServerUnavailableDialog() throws Exception {
        // The card goes through a Gson JSON tree so that "id" can be removed, which leaves the
        // Movie with no id.
        JsonObject json = new Gson().toJsonTree(card("1001")).getAsJsonObject();
        json.remove("id");
        open(new Gson().fromJson(json, Movie.class));
        // Without an id the detail chain ends on the server-unavailable alert, which is waited for
        // instead of the similar row.
        AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        assertEquals("Server Unreachable.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
