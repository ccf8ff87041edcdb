/*
 * Runs MainActivity and the screens it opens under Robolectric against a StubServer that the app
 * is pointed at. The tests cover Home's rows, the bottom-navigation tabs, paging feeds, custom
 * lists, push deep links, sign-in, the server-error dialog and the advertising-id allow-list. Each
 * test gets a fresh server with five-item pages and a fresh install in up(), and down() stops the
 * server. The helpers wait by polling AppHost.idleUntil and take started activities from the
 * application's shadow queue, so each tap's intent must be taken before the next tap. A shadow of
 * AdvertisingIdClient sets the id the app sees.
 */
package com.dornelix.spartly.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.ListMoviesActivity;
import com.dornelix.spartly.activity.LoginActivity;
import com.dornelix.spartly.activity.MainActivity;
import com.dornelix.spartly.activity.MovieDetailActivity;
import com.dornelix.spartly.activity.MovieFeedActivity;
import com.dornelix.spartly.activity.PopularPeopleActivity;
import com.dornelix.spartly.activity.ProfileDetailActivity;
import com.dornelix.spartly.activity.SearchActivity;
import com.dornelix.spartly.activity.SeriesDetailActivity;
import com.dornelix.spartly.activity.SplashActivity;
import com.dornelix.spartly.activity.WebViewTest;
import com.dornelix.spartly.pojo.list.ResultItem;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.dornelix.spartly.pojo.popularPeople.Result;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.adapter.CircularPersonAdapter;
import app.adapter.PersonListAdapter;
import app.common.PreferenceStore;
import stubserver.StubServer;
import testsupport.AppHost;

/** Main screen, Home, tabs, feeds, popular people and custom lists, from MainActivity against the stub. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTest.PlayServicesAdId.class)
public class HomeTest {
    /**
     * A new server for each test, from up(); its url() and json() give the test the stub's
     * addresses and canned responses.
     */
    StubServer server;
    Application app;

    /** The host's Play services: hands out the device's advertising id (none unless a test sets one). */
    @Implements(AdvertisingIdClient.class)
    public static class PlayServicesAdId {
        /**
         * Static because the shadow's static method reads it; up() resets it to null so one test's
         * id never carries into the next.
         */
        static String id;

        /**
         * Replaces the Play services lookup, returning the chosen id with the limit-ad-tracking
         * flag off.
         */
        @Implementation
        public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            return new AdvertisingIdClient.Info(id, false);
        }
    }

    @Before
    public void up() throws Exception {
        System.setProperty("stubs.page.size", "5"); // small pages, so that paging is exercised
        server = StubServer.start();
        server.pointAppAtMe();
        AppHost.freshInstall();
        app = RuntimeEnvironment.getApplication();
        PlayServicesAdId.id = null;
    }

    @After
    public void down() {
        server.stop();
        // Cleared so the small page size does not carry into other tests.
        System.clearProperty("stubs.page.size");
    }

    /** MainActivity as SplashActivity starts it, with the push's extras (null when none). */
    MainActivity main(String mediaType, String metaData) {
        // mediaType and metaData decide which screen, if any, MainActivity opens at once; null for
        // both gives plain Home.
        Intent intent = new Intent(app, MainActivity.class);
        intent.putExtra("title", "Push title");
        intent.putExtra("body", "Push body");
        intent.putExtra("image", "");
        intent.putExtra("mediaType", mediaType);
        intent.putExtra("metaData", metaData);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Polls for up to ten seconds until the view exists, has an adapter and holds at least count
     * items, then returns that adapter for further checks.
     */
    static RecyclerView.Adapter<?> waitForItems(Activity a, int id, int count) {
        AppHost.idleUntil(() -> {
            RecyclerView rv = a.findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= count;
        }, 10000);
        return ((RecyclerView) a.findViewById(id)).getAdapter();
    }

    /** Taps an item and returns the activity intent that tap started. */
    Intent tap(RecyclerView rv, int position) {
        // A RecyclerView only binds holders near the screen, so it scrolls first and waits for the
        // holder; the click then queues the start that getNextStartedActivity takes off.
        rv.scrollToPosition(position);
        AppHost.idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null, 5000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The horizontal movie list of Home's category row at this position. */
    static RecyclerView row(MainActivity main, int position) {
        // Home's category rows are items of an outer RecyclerView, so the wait is for that row's
        // holder to be bound and VISIBLE before the nested horizontal list is read from it.
        RecyclerView rows = main.findViewById(R.id.movie_category_recycler);
        AppHost.idleUntil(() -> {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(position);
            return h != null && h.itemView.getVisibility() == View.VISIBLE;
        }, 10000);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.media_horizontal_recycler);
    }

    static String texts(View v) {
        return AppHost.visibleTexts(v).toString();
    }

    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The class gives no public call that fires its listener, so the private mListener field
        // is read by reflection and onRefresh is called directly, as a pull-down would do.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @Test
    public void homeShowsTheStubsRowsPeopleAndListsAndRefreshes() throws Exception {
        MainActivity main = main(null, null);
        waitForItems(main, R.id.custom_list_recyclerview, 2);
        String shown = texts(main.getWindow().getDecorView());
        for (String t : new String[]{"Daily trending series", "Saltmarsh", "Daily trending movies",
                "The Lantern Keeper: Last Light", "Action", "Iron Meadow", "Romance", "Glass Harbor",
                "Popular People", "Yuki Tanabe-Ross", "Rainy Sunday Picks", "Edge of Your Seat"}) {
            // The failure message names the missing title and everything that was shown.
            assertTrue(t + " in " + shown, shown.contains(t));
        }
        // After the refresh, row 0 must hold exactly 3 titles, which shows the reload replaced its
        // items rather than appending to them.
        refresh(main.findViewById(R.id.swipe_refresh));
        AppHost.idleUntil(() -> row(main, 0).getAdapter() != null, 10000);
        assertEquals(3, row(main, 0).getAdapter().getItemCount());
    }

    @Test
    public void cardsOpenTheirDetailScreens() {
        MainActivity main = main(null, null);
        // Row 0 holds series and row 1 movies, so the two taps open different detail screens, each
        // with its own extra key.
        Intent series = tap(row(main, 0), 0);
        assertEquals(SeriesDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("Saltmarsh", ((Movie) series.getSerializableExtra("SERIES_DETAILS")).getName());
        Intent movie = tap(row(main, 1), 0);
        assertEquals(MovieDetailActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("1003", ((Movie) movie.getSerializableExtra("MOVIE_DETAILS")).getId());
    }

    @Test
    public void seeAllOpensTheRowsFeedWhichPages() {
        MainActivity main = main(null, null);
        // Called only to wait until row 1 is bound before its see-all button is clicked.
        row(main, 1);
        ((RecyclerView) main.findViewById(R.id.movie_category_recycler)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.see_all).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MovieFeedActivity.class.getName(), intent.getComponent().getClassName());
        MovieFeedActivity feed = Robolectric.buildActivity(MovieFeedActivity.class, intent).setup().get();
        // trending/movie/day has 12 titles, 5 a page: the grid's scroll brings pages 2 and 3
        RecyclerView grid = feed.findViewById(R.id.recycler_view);
        waitForItems(feed, R.id.recycler_view, 5);
        // A 3000 px scroll reaches the grid's end, which asks for the next page; 12 items means
        // pages 2 and 3 both arrived (5 + 5 + 2).
        grid.scrollBy(0, 3000);
        waitForItems(feed, R.id.recycler_view, 12);
        assertEquals("Daily trending movies", feed.getSupportActionBar().getTitle());
        Intent detail = tap(grid, 0);
        assertEquals("The Lantern Keeper: Last Light", ((Movie) detail.getSerializableExtra("MOVIE_DETAILS")).getTitle());
    }

    @Test
    public void popularPeoplePagesAndOpensTheProfile() {
        MainActivity main = main(null, null);
        waitForItems(main, R.id.recycler_view_people, 1);
        // Waiting for one person first makes sure Home's people row has loaded before the see-all
        // opens the full grid.
        main.findViewById(R.id.see_all_popular).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PopularPeopleActivity.class.getName(), intent.getComponent().getClassName());
        PopularPeopleActivity people = Robolectric.buildActivity(PopularPeopleActivity.class, intent).setup().get();
        RecyclerView grid = people.findViewById(R.id.recycler_view);
        waitForItems(people, R.id.recycler_view, 5);
        grid.scrollBy(0, 3000);
        // Five a page, so at least 8 after one scroll shows that a second page came in.
        waitForItems(people, R.id.recycler_view, 8);
        Intent profile = tap(grid, 0);
        assertEquals(ProfileDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("Yuki Tanabe-Ross", profile.getStringExtra("profileName"));
        assertNotNull(profile.getStringExtra("profileId"));
    }

    @Test
    public void customListPagesAndRefreshesWithoutDuplicates() throws Exception {
        MainActivity main = main(null, null);
        waitForItems(main, R.id.custom_list_recyclerview, 2);
        Intent intent = tap(main.findViewById(R.id.custom_list_recyclerview), 0);
        assertEquals(ListMoviesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Rainy Sunday Picks", ((ResultItem) intent.getSerializableExtra("item")).getName());
        ResultItem item = (ResultItem) intent.getSerializableExtra("item");
        ListMoviesActivity list = Robolectric.buildActivity(ListMoviesActivity.class, intent).setup().get();
        // The average rating is halved for the bar, so an average of 7.4 shows as 3.7 stars; the
        // 0.05 tolerance absorbs rounding.
        assertEquals(item.getAverageRating() / 2, ((android.widget.RatingBar) list.findViewById(R.id.rating_bar)).getRating(), 0.05);
        waitForItems(list, R.id.movies_recyclerview, 5);
        // the third title is a series
        assertEquals(SeriesDetailActivity.class.getName(), tap(list.findViewById(R.id.movies_recyclerview), 2).getComponent().getClassName());
        assertEquals(MovieDetailActivity.class.getName(), tap(list.findViewById(R.id.movies_recyclerview), 0).getComponent().getClassName());
        // the list holds 7 titles: reaching the scroll view's end asks for page 2
        NestedScrollView scroll = list.findViewById(R.id.nested_scrollview);
        // The scroll view's last child is its content, and scrolling until the content's bottom
        // meets the viewport's bottom is the end that triggers more loading.
        View content = scroll.getChildAt(scroll.getChildCount() - 1);
        scroll.scrollTo(0, content.getBottom() - scroll.getHeight());
        // dispatchOnScrollChanged is called by reflection so the scroll listener runs and asks for
        // page 2.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        // 7 = 5 from page 1 plus 2 from page 2.
        RecyclerView.Adapter<?> grid = waitForItems(list, R.id.movies_recyclerview, 7);
        assertEquals(7, grid.getItemCount());
        // The refresh must swap in a new adapter that holds only the first page's 5 titles, not
        // the earlier 7 with 5 more added.
        refresh(list.findViewById(R.id.swipeContainer));
        AppHost.idleUntil(() -> !((SwipeRefreshLayout) list.findViewById(R.id.swipeContainer)).isRefreshing()
                && ((RecyclerView) list.findViewById(R.id.movies_recyclerview)).getAdapter() != grid, 10000);
        assertEquals(5, ((RecyclerView) list.findViewById(R.id.movies_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void pushDeepLinksOpenOnce() {
        // A movie push opens MovieDetailActivity straight from setup, with the id taken from
        // metaData.
        MainActivity main = main("movie", "{\"id\":\"1001\",\"title\":\"The Lantern Keeper\"}");
        Intent movie = shadowOf(app).getNextStartedActivity();
        assertEquals("1001", ((Movie) movie.getSerializableExtra("MOVIE_DETAILS")).getId());
        // back on Home later, the push is not acted on again
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigatin_view);
        // Leaving Home and coming back must not start the detail screen again; the idleUntil call
        // with a constant true only lets queued work run before the check.
        nav.setSelectedItemId(R.id.navigation_settings);
        nav.setSelectedItemId(R.id.navigation_home);
        AppHost.idleUntil(() -> true, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        // nor when the screen is turned and Home is restored
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        turned.recreate();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Each further push type has its own target: tv opens SeriesDetailActivity, a URL opens
        // WebViewTest with that link, a bare package name becomes a market link, and a custom list
        // opens with the list's id.
        main("tv", "{\"id\":\"2001\",\"name\":\"Saltmarsh\"}");
        assertEquals(SeriesDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main("openUrl", server.url("/page/news"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewTest.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url("/page/news"), web.getStringExtra("link"));
        main("openUrl", "com.example.player");
        assertEquals("market://details?id=com.example.player", shadowOf(app).getNextStartedActivity().getDataString());
        main("custom list", "{\"id\":\"8102\",\"name\":\"Edge of Your Seat\"}");
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals("8102", ((ResultItem) list.getSerializableExtra("item")).getId());
        // A normal push starts nothing and shows its title in a dialog instead.
        main("normal", null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Push title"));
    }

    @Test
    public void tabsShowPagedGridsAndOpenDetails() {
        MainActivity main = main(null, null);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigatin_view);
        nav.setSelectedItemId(R.id.navigation_movies);
        // Popular: 12 movies, 5 a page; the endless scroll brings the rest
        waitForItems(main, R.id.recycler_view, 5);
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        grid.scrollBy(0, 3000);
        waitForItems(main, R.id.recycler_view, 12);
        assertEquals(MovieDetailActivity.class.getName(), tap(grid, 0).getComponent().getClassName());

        nav.setSelectedItemId(R.id.navigation_series);
        waitForItems(main, R.id.recycler_view, 3);
        assertTrue(texts(main.findViewById(R.id.tabs)).contains("On The Air"));
        assertEquals(SeriesDetailActivity.class.getName(),
                tap(main.findViewById(R.id.recycler_view), 0).getComponent().getClassName());

        nav.setSelectedItemId(R.id.navigation_genres);
        // The Genres tab shows the movie/TV switch, and tapping the TV side loads TV genres, whose
        // tabs include Action & Adventure.
        assertEquals(View.VISIBLE, main.findViewById(R.id.genre_switch_rl).getVisibility());
        main.findViewById(R.id.tv_genre_txt).performClick();
        waitForItems(main, R.id.recycler_view, 1);
        assertTrue(texts(main.findViewById(R.id.tabs)).contains("Action & Adventure"));
        Intent series = tap(main.findViewById(R.id.recycler_view), 0);
        assertEquals("The Long Watch", ((Movie) series.getSerializableExtra("SERIES_DETAILS")).getName());

        // The toolbar's icon opens SearchActivity.
        main.findViewById(R.id.tv_icon).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInStartsLoginWithTheApprovalPageAndBackAsksToRate() {
        MainActivity main = main(null, null);
        // the drawer button is drawn light on the dark toolbar
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        // A luminance above 0.5 means a light colour.
        assertTrue(android.graphics.Color.luminance(((DrawerArrowDrawable) toolbar.getNavigationIcon()).getColor()) > 0.5f);
        assertTrue(texts(main.<NavigationView>findViewById(R.id.nav_view).getHeaderView(0)).contains("Sign in"));
        // Sign-in first gets a token from the stub, so the wait covers that round trip;
        // LoginActivity then gets the stub's approval page for that token as its link.
        main.startSignIn();
        AppHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(server.url("/authenticate/" + login.getStringExtra("token")), login.getStringExtra("link"));
        // Back on Home does not leave at once; it shows a dialog that offers Exit.
        main.onBackPressed();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Exit"));
        // as LoginActivity leaves it: the drawer's panel shows the account
        new PreferenceStore<Integer>(app).putValue("LOGIN_STATUS", 1);
        new PreferenceStore<String>(app).putValue("NAME", "Sam Stubbs");
        // A new MainActivity reads LOGIN_STATUS 1 and NAME, so its drawer header shows the name
        // where Sign in was.
        View panel = main(null, null).<NavigationView>findViewById(R.id.nav_view).getHeaderView(0);
        assertTrue(texts(panel).contains("Sam Stubbs") && !texts(panel).contains("Sign in"));
    }

    @Test
    public void serverErrorShowsTheErrorDialog() {
        // Pointing the v3 base at a path the stub does not serve makes Home's first request fail,
        // and that failure must end in the error dialog.
        System.setProperty("tmdb.v3.url", server.url("/3/missing/"));
        main(null, null);
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Server not available"));
    }

    /**
     * Asks the stub's check_advertisement endpoint directly with a form POST of the id, and counts
     * the id as registered when the reply contains true.
     */
    static boolean registered(StubServer server, String id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url("/backend/rpc/check_advertisement")).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("apikey", "k");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("app_advert_id=" + id).getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("true");
    }

    @Test
    public void advertisingIdAllowList() throws Exception {
        PreferenceStore<Boolean> prefs = new PreferenceStore<>(app);
        // the splash holds the fresh install back (and caches the metadata); the test then opens the gate itself
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits up to ten seconds for the splash to start its next activity, so the splash has
        // finished before the gate is opened.
        AppHost.nextStarted(10000);
        // streaming allowed: an id the backend lacks is registered, and nothing else changes
        PlayServicesAdId.id = "ad-id-1";
        prefs.putValue("STREAMING_ALLOW", true);
        main(null, null);
        // Polls until the stub reports ad-id-1 as registered; connection errors count as not yet
        // and are retried.
        AppHost.idleUntil(() -> {
            try {
                return registered(server, "ad-id-1");
            } catch (Exception e) {
                return false;
            }
        }, 10000);
        // Registration alone leaves PROMO_CODE false.
        assertFalse(prefs.getValue("PROMO_CODE", false));

        // streaming held back: an id not on the list unlocks nothing ...
        prefs.putValue("STREAMING_ALLOW", false);
        PlayServicesAdId.id = "ad-id-2";
        main(null, null);
        // Nothing should change here, so there is nothing to poll for; a fixed 1.5 s sleep gives
        // the background check time to run before the checks.
        Thread.sleep(1500);
        AppHost.idleUntil(() -> true, 0);
        assertFalse(prefs.getValue("STREAMING_ALLOW", false));
        assertFalse(registered(server, "ad-id-2"));
        // ... one on the list unlocks streaming as the allow-list says
        PlayServicesAdId.id = "ad-id-1";
        main(null, null);
        AppHost.idleUntil(() -> prefs.getValue("MOVIE_STREAMING", false), 10000);
        assertTrue(prefs.getValue("PROMO_CODE", false) && prefs.getValue("SERIES_STREAMING", false));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void peopleRowsShowOnlyTheirOwnPerson() throws Exception {
        MainActivity main = main(null, null);
        // two popular people: the first without known-for titles, the second without a picture
        JsonArray json = server.json("/3/person/popular?api_key=k&page=1").getAsJsonArray("results");
        json.get(0).getAsJsonObject().remove("known_for");
        json.get(1).getAsJsonObject().remove("profile_path");
        // Gson parses the edited array, and only the first two people are kept.
        List<Result> two = List.of(new Gson().fromJson(json, Result[].class)).subList(0, 2);
        // Home's row and the see-all grid: a holder shows the first, then is recycled for the second
        for (RecyclerView.Adapter a : List.of(new CircularPersonAdapter(main, two), new PersonListAdapter(main, two))) {
            // Both adapters are driven directly: one holder is created, bound to position 0 and
            // clicked, then bound again to position 1.
            RecyclerView.ViewHolder h = a.createViewHolder(main.findViewById(R.id.recycler_view_people), 0);
            a.bindViewHolder(h, 0);
            h.itemView.performClick();
            // The click on the first binding opens that person's profile.
            assertEquals(two.get(0).getName(), shadowOf(app).getNextStartedActivity().getStringExtra("profileName"));
            a.bindViewHolder(h, 1);
            assertEquals(two.get(1).getName(), ((TextView) h.itemView.findViewById(R.id.actors)).getText().toString());
            // After the holder is bound again to the second person, it shows their name and a
            // click starts nothing, so the first person's click action did not survive the
            // rebinding.
            h.itemView.performClick();
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
