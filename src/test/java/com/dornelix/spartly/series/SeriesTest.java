/*
 * Covers series detail, the seasons screen and episode streaming in Robolectric against a
 * StubServer, which each test starts and points the app at. openSaltmarsh() finds series 2001 on
 * the stub's popular TV page and starts it through SeriesDetailActivity.start. It then waits until
 * the creators and cast are bound. openSeasons() goes one step further, into the seasons pager,
 * and episodes() finds the episode list on the page that is currently shown. Preference values
 * written straight into PreferenceStore stand for the gates a fresh install keeps shut, which lets
 * the streaming path be tested step by step.
 */
package com.dornelix.spartly.series;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.SeriesDetailActivity;
import com.dornelix.spartly.activity.ViewSeasonsActivity;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.PreferenceStore;
import stubserver.StubServer;
import testsupport.AppHost;

/** Series detail, seasons and episodes, from a series card (SeriesDetailActivity.start's intent) against the stub. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    StubServer server;
    Application app;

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

    /**
     * Advances 100 ms of looper time, for actions that have no visible condition to wait on.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Polls up to 10 s for the next started intent.
     */
    Intent next() {
        return AppHost.nextStarted(10000);
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The detail screen opened from the card of Saltmarsh (2001) on the series tab, once its details are bound. */
    SeriesDetailActivity openSaltmarsh() throws Exception {
        // Only page 1 is searched. If 2001 is missing there, card stays null and start() gets a
        // null card.
        Movie card = null;
        for (JsonElement e : get("/3/tv/popular?api_key=k&page=1").getAsJsonArray("results"))
            if (e.getAsJsonObject().get("id").getAsString().equals("2001")) card = new Gson().fromJson(e, Movie.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get(); // the screen with the card
        // The intent comes from start() itself, so the test covers the same extras a real card
        // click passes.
        SeriesDetailActivity.start(host, card);
        SeriesDetailActivity a = Robolectric.buildActivity(SeriesDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Both the creators and the cast must be present; the extra idle afterwards lets the
        // remaining sections bind.
        AppHost.idleUntil(() -> text(a, R.id.created_by_txt).length() > 0
                && ((RecyclerView) a.findViewById(R.id.cast_rv)).getAdapter() != null, 10000);
        idle();
        return a;
    }

    void signIn() throws Exception {
        // The app keeps the session in PreferenceStore under "SESSION_ID", which
        // rateAndFavouriteAgainstTheStub reads back.
        AppHost.signIn(server);
    }

    @Test
    public void detailShowsNetworksCreatorsCastTrailersAndSeasons() throws Exception {
        SeriesDetailActivity a = openSaltmarsh();
        // Expected values are read from the stub with credits appended, so the assertions follow
        // the stub's data.
        JsonObject tv = get("/3/tv/2001?api_key=k&append_to_response=credits");
        String network = tv.getAsJsonArray("networks").get(0).getAsJsonObject().get("name").getAsString();
        String creator = tv.getAsJsonArray("created_by").get(0).getAsJsonObject().get("name").getAsString();
        assertEquals(network, text(a, R.id.networks_txt));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.network_rv)).getAdapter().getItemCount());
        assertEquals(creator, text(a, R.id.created_by_txt));
        // The stub's episode runtime for this series shows as "52 mins".
        assertEquals("52 mins", text(a, R.id.series_runtime_txt));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.cast_rv)).getAdapter().getItemCount());
        // The trailer row's container, not just the list, must be visible.
        assertEquals(View.VISIBLE, ((View) a.findViewById(R.id.trailer_rv).getParent()).getVisibility());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.trailer_rv)).getAdapter().getItemCount());
        // Season labels are rendered with a leading space, as " 1" and " 2".
        assertTrue(AppHost.visibleTexts(a.findViewById(R.id.seasons_layout)).containsAll(java.util.List.of(" 1", " 2")));
        assertTrue(AppHost.visibleTexts(a.getWindow().getDecorView()).contains("Saltmarsh"));
    }

    @Test
    public void omdbOutOfReachStillLoadsTrailersAndCast() throws Exception {
        // The same trick as for movies: a stopped stub's URL refuses OMDb calls.
        StubServer omdb = StubServer.start();
        omdb.stop();
        System.setProperty("omdb.url", omdb.url("/"));
        SeriesDetailActivity a = openSaltmarsh(); // waits for the cast
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.trailer_rv)).getAdapter().getItemCount());
    }

    @Test
    public void actionsOpenTheirScreens() throws Exception {
        SeriesDetailActivity a = openSaltmarsh();
        a.findViewById(R.id.imdb_button).performClick();
        // IMDb and TMDB links are passed in the "link" extra.
        assertEquals("http://www.imdb.com/title/tt9200201", next().getStringExtra("link"));
        a.findViewById(R.id.tmdb_button).performClick();
        assertEquals("https://www.themoviedb.org/tv/2001", next().getStringExtra("link"));
        a.findViewById(R.id.view_image_ll).performClick();
        Intent gallery = next();
        assertTrue(gallery.getComponent().getClassName().endsWith("ImageGalleryActivity"));
        assertTrue(gallery.getStringArrayListExtra("imageUrls").get(0).startsWith(server.url("/images/")));
        RecyclerView cast = a.findViewById(R.id.cast_rv);
        cast.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = next();
        assertTrue(profile.getComponent().getClassName().endsWith("ProfileDetailActivity"));
        // The first cast member in the stub's credits is person 3003.
        assertEquals("3003", profile.getStringExtra("profileId"));
        // collection_btn opens the seasons screen for this series.
        a.findViewById(R.id.collection_btn).performClick();
        Intent seasons = next();
        assertTrue(seasons.getComponent().getClassName().endsWith("ViewSeasonsActivity"));
        // The genre text must not contain "null" from a missing genre name.
        assertFalse(seasons.getStringExtra("genre").contains("null"));
    }

    @Test
    public void shareAndInstagramAreHeldBackOnAFreshInstall() throws Exception {
        SeriesDetailActivity a = openSaltmarsh();
        a.findViewById(R.id.share_series).performClick();
        a.findViewById(R.id.instagram_item).performClick();
        idle();
        // On a fresh install neither share nor Instagram starts an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        new PreferenceStore<Boolean>(app).putValue("STREAMING_ALLOW", true); // as the gate sets it once open
        a.findViewById(R.id.share_series).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text quotes the title in single quotes.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("'Saltmarsh'"));
    }

    @Test
    public void rateAndFavouriteAgainstTheStub() throws Exception {
        signIn();
        SeriesDetailActivity a = openSaltmarsh();
        a.findViewById(R.id.rate_series_ll).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingbar_movie)).setRating(3.5f);
        rate.findViewById(R.id.submit_btn).performClick();
        AppHost.idleUntil(() -> text(a, R.id.user_rating_txt).equals("7.0"), 10000);
        // The session comes from the app's own preferences, with "" if none is stored.
        assertEquals(7.0, get("/3/tv/2001/account_states?api_key=k&session_id="
                + new PreferenceStore<String>(app).getValue("SESSION_ID", "")).getAsJsonObject("rated").get("value").getAsDouble(), 0);

        // favourite_ll and favourited_ll swap visibility each time the flag changes on the stub.
        a.findViewById(R.id.favourite_ll).performClick();
        AppHost.idleUntil(() -> a.findViewById(R.id.favourited_ll).getVisibility() == View.VISIBLE, 10000);
        a.findViewById(R.id.favourited_ll).performClick();
        AppHost.idleUntil(() -> a.findViewById(R.id.favourite_ll).getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void similarOpensAnotherSeriesDetail() throws Exception {
        SeriesDetailActivity a = openSaltmarsh();
        RecyclerView similar = a.findViewById(R.id.similar_movie_rv);
        similar.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent other = next();
        assertTrue(other.getComponent().getClassName().endsWith("SeriesDetailActivity"));
        // Series use the "SERIES_DETAILS" key where movies use "MOVIE_DETAILS".
        assertNotEquals("2001", ((Movie) other.getSerializableExtra("SERIES_DETAILS")).getId());
    }

    /** View seasons from the detail screen: one tab per season, the first season's episodes. */
    ViewSeasonsActivity openSeasons() throws Exception {
        SeriesDetailActivity a = openSaltmarsh();
        a.findViewById(R.id.collection_btn).performClick();
        ViewSeasonsActivity s = Robolectric.buildActivity(ViewSeasonsActivity.class, next()).setup().get();
        // Waits until the current page's episode list exists and has an adapter; the idle after it
        // binds the rows.
        AppHost.idleUntil(() -> episodes(s) != null && episodes(s).getAdapter() != null, 10000);
        idle();
        return s;
    }

    /** The episode list of the page shown. */
    RecyclerView episodes(ViewSeasonsActivity s) {
        ViewPager2 pager = s.findViewById(R.id.season_view_pager);
        // ViewPager2's first child is its internal RecyclerView. The current page's holder is null
        // until that page is bound, so callers test for null.
        RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        return page == null ? null : page.itemView.findViewById(R.id.episode_recycler);
    }

    void clickEpisode(ViewSeasonsActivity s, int position) {
        RecyclerView list = episodes(s);
        // Scroll first and idle, so the row is bound before its holder is looked up.
        list.scrollToPosition(position);
        idle();
        // The click goes to imageView_wrapper, not to the row itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView_wrapper).performClick();
        idle();
    }

    @Test
    public void seasonsShowOneTabPerSeasonWithItsEpisodes() throws Exception {
        ViewSeasonsActivity s = openSeasons();
        TabLayout tabs = s.findViewById(R.id.season_tab);
        // Series 2001 has two seasons: season 1 has four episodes and season 2 has five, and the
        // label follows the page shown.
        assertEquals(2, tabs.getTabCount());
        assertEquals(4, episodes(s).getAdapter().getItemCount());
        assertEquals("4 Episodes", text(s, R.id.episode_txt));
        ((ViewPager2) s.findViewById(R.id.season_view_pager)).setCurrentItem(1, false);
        idle();
        assertEquals("5 Episodes", text(s, R.id.episode_txt));
    }

    @Test
    public void aSeriesWithNoSeasonYetOpensItsSeasonsScreenEmpty() throws Exception {
        openSaltmarsh().findViewById(R.id.collection_btn).performClick();
        Intent intent = next();
        Movie series = (Movie) intent.getSerializableExtra("seriesInfo");
        // Clearing seasons on the Movie taken from the intent and putting it back gives the
        // seasons screen no season, so it shows zero tabs.
        series.getSeasons().clear(); // as TMDB lists a series announced with no season yet
        ViewSeasonsActivity s = Robolectric.buildActivity(ViewSeasonsActivity.class, intent.putExtra("seriesInfo", series)).setup().get();
        assertEquals(0, ((TabLayout) s.findViewById(R.id.season_tab)).getTabCount());
    }

    @Test
    public void episodeClickIsHeldBackOnAFreshInstall() throws Exception {
        ViewSeasonsActivity s = openSeasons();
        RecyclerView list = episodes(s);
        // On a fresh install the play icon is hidden, and a click shows no dialog and starts
        // nothing.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_icon_img).getVisibility());
        clickEpisode(s, 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void streamingGatesThenTheStreamingListIntent() throws Exception {
        ViewSeasonsActivity s = openSeasons();
        // Opened behind the gate; what the unlocked gates would have stored (metadata and flag), set by the test only.
        new PreferenceStore<String>(app).putValue("METADATA", server.metadata().toString());
        new PreferenceStore<Boolean>(app).putValue("SERIES_STREAMING", true);
        ((ViewPager2) s.findViewById(R.id.season_view_pager)).setCurrentItem(1, false);
        AppHost.idleUntil(() -> episodes(s) != null && episodes(s).getAdapter() != null
                && episodes(s).getAdapter().getItemCount() == 5, 10000);
        idle();
        clickEpisode(s, 4); // airs in a week: air-date gate
        // An episode that has not aired is stopped with a toast and no dialog.
        assertEquals("Could not find the specific episode.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        new PreferenceStore<Integer>(app).putValue("UNLOCK_STREAMING_COUNT", 4); // fifth stream: share to unlock
        clickEpisode(s, 0);
        // text_ok closes the reminder, after which the share-to-unlock dialog appears.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick(); // reminder dialog
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.unlock_mes_txt));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Showing the reminder raised ALERT_DIALOG_COUNT from 0 to 1.
        assertEquals(1, (int) new PreferenceStore<Integer>(app).getValue("ALERT_DIALOG_COUNT", 0));

        // Both counters are reset so the next click goes past the unlock and reminder dialogs.
        new PreferenceStore<Integer>(app).putValue("UNLOCK_STREAMING_COUNT", 0);
        new PreferenceStore<Integer>(app).putValue("ALERT_DIALOG_COUNT", 3); // reminder no longer shown
        clickEpisode(s, 1);
        Intent stream = next();
        assertTrue(stream.getComponent().getClassName().endsWith("StreamingListActivity"));
        // The id joins the tmdb id, season and episode: episode index 1 of season 2 of series 2001
        // gives "s2001-2-2".
        assertEquals("s2001-2-2", stream.getStringExtra("id"));
        // The link is built on the stub's /embed/ base, which was stored with the metadata above.
        assertTrue(stream.getStringExtra("link").contains(server.url("/embed/")));
        assertEquals("2001", stream.getStringExtra("tmdbId"));
        assertEquals("tt9200201", stream.getStringExtra("imdbId"));
        assertEquals("Saltmarsh", stream.getStringExtra("title"));
        assertEquals("series", stream.getStringExtra("mediaType"));
        assertEquals("2", stream.getStringExtra("seasonNo"));
        assertEquals("2", stream.getStringExtra("episodeNo"));
        assertFalse(stream.getStringExtra("genre").startsWith("null"));
    }
}
