/*
 * Checks the account lists reached from Settings. After signing in and adding two movies to the
 * watchlist through AccountListUpdater, the Watchlist screen must list both titles under the
 * Movies and TV Shows tabs. An empty list must show its no-result panel, and a signed-out list
 * must show the log-in panel. open() links a Settings row to the UserMediaActivity it launches.
 */
package com.dornelix.spartly.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.MainActivity;
import com.dornelix.spartly.activity.UserMediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.AccountListUpdater;
import testsupport.AppHost;

/** User lists: Settings' list rows -> UserMediaActivity -> tabs -> MovieListFragment pages. */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest extends Flow {
    /**
     * Builds the activity from whatever intent next() hands back, so it must run right after the
     * row's click, with no other start in between.
     */
    static UserMediaActivity open(MainActivity main, int row) {
        click(main, row);
        return Robolectric.buildActivity(UserMediaActivity.class, next()).setup().get();
    }

    @Test public void watchlistShowsWhatTheAccountAddedAndAnEmptyListSaysSo() throws Exception {
        MainActivity main = settings();
        signIn(main, "approve");
        boolean[] added = new boolean[2];
        new AccountListUpdater(main, "movie", "watchlist", "1004", true, (r, t) -> added[0] = true).updateList();
        new AccountListUpdater(main, "movie", "watchlist", "1006", true, (r, t) -> added[1] = true).updateList();
        // Each callback sets only its own flag, so waiting on both makes sure both additions are
        // done before the list is opened.
        AppHost.idleUntil(() -> added[0] && added[1], 10000);
        UserMediaActivity watchlist = open(main, R.id.watchlist_txt);
        assertEquals("Watchlist", watchlist.getSupportActionBar().getTitle());
        // The fragment loads asynchronously, so the test polls until the grid's adapter holds
        // exactly the two titles added above.
        AppHost.idleUntil(() -> {
            RecyclerView grid = watchlist.findViewById(R.id.recycler_view);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2;
        }, 10000);
        View root = watchlist.findViewById(R.id.fragment_container);
        assertTrue(AppHost.visibleTexts(root).containsAll(java.util.List.of("Copper Sky", "Glass Harbor", "Movies", "TV Shows")));
        UserMediaActivity favourites = open(main, R.id.watched_txt);
        // Nothing was added to Favourites, so its no-result panel must become VISIBLE within the
        // timeout.
        AppHost.idleUntil(() -> favourites.findViewById(R.id.no_result_rl).getVisibility() == View.VISIBLE, 10000);
    }

    @Test public void signedOutListShowsTheLogInPanel() {
        UserMediaActivity rated = open(settings(), R.id.rated_txt);
        // The log-in panel is looked up on every poll because it exists only once the list
        // fragment has been added.
        AppHost.idleUntil(() -> rated.findViewById(R.id.logout_rl) != null, 5000);
        assertEquals(View.VISIBLE, rated.findViewById(R.id.logout_rl).getVisibility());
        assertEquals(View.GONE, rated.findViewById(R.id.ll_progress_bar).getVisibility());
    }
}
