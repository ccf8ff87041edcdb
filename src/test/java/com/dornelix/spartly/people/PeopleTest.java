/*
 * Opens the person profile screen and the search screen in Robolectric against a stub server that
 * returns five results per page, so the lists must fetch more than one page. Setup stores metadata
 * under "METADATA" as the app caches it, and builds a bare Activity to start profile intents the
 * way a caller would. The until helper advances the main looper in 50 ms steps, with a 10 s limit
 * in real time. The list, tab, titles and click helpers build on it to wait for adapters, tab
 * fragments and bound rows before reading or clicking them. Other tests reach their screens by
 * clicking through search and detail screens, using the intents those screens start.
 */
package com.dornelix.spartly.people;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.ImageGalleryActivity;
import com.dornelix.spartly.activity.MainActivity;
import com.dornelix.spartly.activity.MovieDetailActivity;
import com.dornelix.spartly.activity.ProfileDetailActivity;
import com.dornelix.spartly.activity.SearchActivity;
import com.dornelix.spartly.activity.SeriesDetailActivity;
import com.dornelix.spartly.pojo.moviedetail.MetaData;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.ImageUrlBuilder;
import app.common.PreferenceStore;
import stubserver.StubServer;
import testsupport.AppHost;

/** Person screen and search, started with the intents their callers build, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    StubServer server;
    Activity caller;

    @Before
    public void up() throws Exception {
        // Set before the stub starts and cleared in down(), so other test classes get the stub's
        // default page size.
        System.setProperty("stubs.page.size", "5"); // small pages, so that paging is exercised
        server = StubServer.start();
        server.pointAppAtMe();
        AppHost.freshInstall();
        // cached the way SplashActivity caches it
        json.JsonParser parser = new json.JsonParser();
        new PreferenceStore<String>(RuntimeEnvironment.getApplication()).putValue("METADATA",
                parser.toJson(parser.fromJson(server.metadata().toString(), MetaData.class)));
        // A plain activity is enough as the context for intents built by hand.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void down() {
        server.stop();
        System.clearProperty("stubs.page.size");
    }

    /** As MovieDetailActivity.onCastClick builds it. */
    ProfileDetailActivity castProfile(String id, String name) {
        Intent intent = new Intent(caller, ProfileDetailActivity.class);
        // The picture link is built from the id with the "cast" size, as the cast row builds it.
        intent.putExtra("profilePicLink", ImageUrlBuilder.buildImageUrl("/profile_" + id + ".jpg", "cast"));
        intent.putExtra("profileId", id);
        intent.putExtra("profileName", name);
        // The background is passed as an explicit null, matching a cast click that supplies none.
        intent.putExtra("profileBackground", (String) null);
        return Robolectric.buildActivity(ProfileDetailActivity.class, intent).setup().get();
    }

    /** Runs the main looper with the clock moving (pager scrolls wait on frames) until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The limit is checked against wall-clock time, so a condition that never holds fails
            // after about 10 s instead of hanging the test.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the looper's virtual clock forward, which lets posted frames and
            // delayed callbacks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The short real sleep gives threads outside the looper time to deliver responses.
            Thread.sleep(10);
        }
    }

    static RecyclerView list(View page, int id) throws Exception {
        RecyclerView list = page.findViewById(id);
        // The adapter is set only when the page's data arrives, so callers can count rows as soon
        // as this returns.
        until(() -> list.getAdapter() != null);
        return list;
    }

    /** Selects a tab and returns its page once loaded. */
    static View tab(AppCompatActivity a, int tabs, int index) throws Exception {
        ((TabLayout) a.findViewById(tabs)).getTabAt(index).select();
        // A one-element array lets the lambda hand back the view it found.
        View[] page = new View[1];
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which is
        // the position here. The wait needs both the fragment and its view, since the fragment
        // exists before its view is created.
        until(() -> a.getSupportFragmentManager().findFragmentByTag("f" + index) != null
                && (page[0] = a.getSupportFragmentManager().findFragmentByTag("f" + index).getView()) != null);
        return page[0];
    }

    static List<String> titles(RecyclerView list) throws Exception {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The loop index is copied into an effectively final variable so the lambda can use
            // it.
            int row = i;
            // Only rows that have been scrolled into view have view holders, so each row is
            // scrolled to and waited for before its title is read.
            list.scrollToPosition(row);
            until(() -> list.findViewHolderForAdapterPosition(row) != null);
            titles.add(((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_title)).getText().toString());
        }
        return titles;
    }

    static Intent click(RecyclerView list, int row) throws Exception {
        // The same scroll-and-wait step as titles(), so rows beyond the first screen can be
        // clicked.
        list.scrollToPosition(row);
        until(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Returns the next intent queued on the application, or null if the click started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    int total(String path) throws Exception {
        // Reads total_results from page 1 of the stub's answer, which is the count a fully paged
        // list must reach.
        return server.json("/3/" + path + "&api_key=k&page=1").get("total_results").getAsInt();
    }

    @Test
    public void castMemberProfileShowsBiographyLinksImagesAndCredits() throws Exception {
        // search → a Lantern Keeper film → its first cast member (Mara Quillfeather)
        Intent movie = click(list(tab(search("Lantern Keeper"), R.id.tabs, 0), R.id.recycler_view), 0);
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, movie).setup().get();
        // The cast list is looked up from the window's root view, because list() takes a
        // containing view rather than an activity.
        Intent cast = click(list(detail.findViewById(R.id.cast_rv).getRootView(), R.id.cast_rv), 0);
        ProfileDetailActivity a = Robolectric.buildActivity(ProfileDetailActivity.class, cast).setup().get();
        // Tab 0 holds the profile details and the images row.
        View info = tab(a, R.id.tab, 0);
        RecyclerView images = list(info, R.id.profile_img_recycler);
        List<String> texts = AppHost.visibleTexts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Mara Quillfeather"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Mara Quillfeather grew up")));
        assertTrue(texts.contains("Birth Place: Dunmore, County Galway, Ireland"));
        assertTrue(texts.contains("Known As: Mara Q."));
        // The age in parentheses depends on today's date, so only two digits are matched.
        assertTrue(texts.stream().anyMatch(t -> t.matches("Born on: 1985-02-11 \\(\\d\\d\\)")));
        a.findViewById(R.id.fb_icon_ll).performClick();
        // Social links are opened as intents on the profile activity, so they are read from the
        // activity's shadow.
        assertEquals("https://www.facebook.com/maraquillfeather", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.twitter_icon_ll).performClick();
        assertEquals("https://twitter.com/maraquill", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.insta_icon_ll).performClick();
        assertEquals("https://www.instagram.com/mara.quill", shadowOf(a).getNextStartedActivity().getDataString());

        // The stub serves three profile images.
        assertEquals(3, images.getAdapter().getItemCount());
        // Clicking the second image opens the gallery at index 1 with the full list of three URLs.
        Intent gallery = click(images, 1);
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("position", -1));
        assertEquals(3, ((ArrayList<?>) gallery.getSerializableExtra("imageUrls")).size());

        RecyclerView movies = list(tab(a, R.id.tab, 1), R.id.recycler_view);
        // newest first; the stub's casts hold her in five films
        assertEquals(List.of("Iron Meadow", "The Lantern Keeper: Last Light", "Paper Dragons",
                "The Lantern Keeper: Ember Road", "The Lantern Keeper"), titles(movies));
        // Clicking the first film opens movie detail, and tab 2 below lists the person's series,
        // which open series detail.
        assertEquals(MovieDetailActivity.class.getName(), click(movies, 0).getComponent().getClassName());
        RecyclerView series = list(tab(a, R.id.tab, 2), R.id.recycler_view);
        assertEquals(List.of("The Long Watch"), titles(series));
        assertEquals(SeriesDetailActivity.class.getName(), click(series, 0).getComponent().getClassName());
    }

    @Test
    public void personWithoutCreditsShowsEmptyTextAndDeathDate() throws Exception {
        // This person has no series credits, so tab 2 ends with the empty text shown and the
        // progress bar gone.
        ProfileDetailActivity a = castProfile("3008", "Callum Dreyer");
        View page = tab(a, R.id.tab, 2);
        until(() -> page.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());

        ProfileDetailActivity dead = castProfile("3006", "Harlan Brooks");
        TextView death = dead.findViewById(R.id.death_txt);
        // The death line is shown only after the person's details load.
        until(() -> death.getVisibility() == View.VISIBLE);
        assertEquals("Died on: 2021-08-14", death.getText().toString());
        // The age in the born line is counted up to the death date, not to today, so this value
        // stays fixed.
        assertEquals("Born on: 1950-01-08 (71)", ((TextView) dead.findViewById(R.id.born_txt)).getText().toString());
    }

    /** From the main screen's search entry. */
    SearchActivity search(String query) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tv_icon click starts the search screen; the captured intent is used to build it.
        main.findViewById(R.id.tv_icon).performClick();
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText field = a.findViewById(R.id.search_anything);
        field.setText(query);
        // The search runs from the keyboard's search action, the same path as pressing the search
        // key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return a;
    }

    @Test
    public void searchPagesThroughMoviesSeriesAndPeopleAndOpensThem() throws Exception {
        SearchActivity a = search("a");
        // Expected counts come from the stub itself, so the test follows whatever the stub data
        // holds.
        int movies = total("search/movie?query=a"), series = total("search/tv?query=a"), people = total("search/person?query=a");
        assertTrue(movies > 5 && people > 5); // more than the stub's page of 5
        RecyclerView movieList = list(tab(a, R.id.tabs, 0), R.id.recycler_view);
        // With five results per page, the row count only reaches the total once every page has
        // been appended. Row 6 is clicked because it lies on page 2.
        until(() -> movieList.getAdapter().getItemCount() == movies);
        assertEquals(MovieDetailActivity.class.getName(), click(movieList, 6).getComponent().getClassName());
        RecyclerView seriesList = list(tab(a, R.id.tabs, 1), R.id.recycler_view);
        until(() -> seriesList.getAdapter().getItemCount() == series);
        assertEquals(SeriesDetailActivity.class.getName(), click(seriesList, 0).getComponent().getClassName());
        // people ask page 2 after page 1
        RecyclerView peopleList = list(tab(a, R.id.tabs, 2), R.id.recycler_view);
        // People must load page 2 after page 1 before the count reaches the total.
        until(() -> peopleList.getAdapter().getItemCount() == people);

        // a popular person opens the profile with the known-for grid
        Intent profile = click(peopleList, 0);
        ProfileDetailActivity p = Robolectric.buildActivity(ProfileDetailActivity.class, profile).setup().get();
        RecyclerView knownFor = list(tab(p, R.id.tab, 0), R.id.known_for_recycler);
        // The first popular person has three known-for entries.
        assertEquals(3, knownFor.getAdapter().getItemCount());
        Intent detail = click(knownFor, 0);
        // A known-for entry can be a movie or a series, so either detail activity is accepted.
        assertTrue(detail.getComponent().getClassName().endsWith("DetailActivity"));
    }

    @Test
    public void searchWithoutMatchesShowsEmptyTabs() throws Exception {
        // A query that matches nothing: each of the three tabs must finish with no rows and with
        // its progress bar hidden.
        SearchActivity a = search("zzqx");
        for (int i = 0; i < 3; i++) {
            View page = tab(a, R.id.tabs, i);
            RecyclerView results = list(page, R.id.recycler_view);
            assertEquals(0, results.getAdapter().getItemCount());
            assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());
        }
    }
}
