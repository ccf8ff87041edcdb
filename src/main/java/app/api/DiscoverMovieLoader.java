/*
 * Loads one page of the signed-in user's account list and hands it to a MovieListView.
 * loadDiscoverMovies reads the login flag and the session id from PreferenceStore, then picks the
 * v4 or v3 service by pageLoadAction. It shows the progress view and enqueues the call through
 * ListenerCallback, whose onBody and onNoBody both hide that view again. Every value comes from
 * the constructor, so each page needs a new loader.
 */
package app.api;

import android.content.Context;
import android.view.View;

import com.dornelix.spartly.pojo.MovieItem;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import java.util.List;

import app.common.ApiClient;
import app.common.MovieApi;
import app.common.PreferenceStore;
import retrofit2.Call;
import view.MovieListView;

/**
 * One page of a user list. pageLoadAction 3: the v3 lists account/{acc}/{watchlist|favorite|rated}
 * /{movies|tv}; 4: the v4 recommendations account/{account_object_id}/{movie|tv}/recommendations.
 * Without a login the view shows its logged-out state; an empty first page shows its no-result
 * layout (showLoading).
 */
public class DiscoverMovieLoader {

    private final Context context;
    private final int page;
    private final boolean isReset;
    private final MovieListView view;
    private final View progressBar;
    /**
     * listName and category go unchanged into both account calls, and category also goes back to
     * the view with the results.
     */
    private final String listName, category;
    private final Integer pageLoadAction;

    public DiscoverMovieLoader(Context context, int page, boolean isReset, MovieListView view, View progressBar, String listName, String category, Integer pageLoadAction) {
        this.context = context;
        this.page = page;
        this.isReset = isReset;
        this.view = view;
        this.progressBar = progressBar;
        this.listName = listName;
        this.category = category;
        this.pageLoadAction = pageLoadAction;
    }

    public void loadDiscoverMovies() {
        // Any stored status other than 1, including the default 0 when nothing is stored, ends
        // here before a request is built.
        if (new PreferenceStore<Integer>(context).getValue("LOGIN_STATUS", 0) != 1) {
            view.showEmptyState();
            return;
        }
        String sessionId = new PreferenceStore<String>(context).getValue("SESSION_ID", "");
        Call<MovieItem> call;
        // pageLoadAction is an Integer, so a null value throws on unboxing in this comparison; any
        // value other than 4 takes the v3 branch.
        if (pageLoadAction == 4) {
            String accountId = new PreferenceStore<String>(context).getValue("USER_ACCOUNT_ID", "");
            call = new ApiClient().getTmdbV4Service().create(MovieApi.class)
                    .getAccountMovies("Bearer YOUR_TMDB_V4_TOKEN", accountId, listName, category, "YOUR_TMDB_API_KEY", page, sessionId, "created_at.desc");
        } else {
            // The same account path segment as AccountListUpdater: the session picks the account.
            call = new ApiClient().getTmdbV3Service().create(MovieApi.class)
                    .getAccountCategoryMovies("123", listName, category, "YOUR_TMDB_API_KEY", page, sessionId, "created_at.desc");
        }
        // The progress view is shown only after the login check, so the early return above never
        // leaves it visible.
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new ListenerCallback<MovieItem>("DiscoverMovieLoader") {
            @Override
            void onBody(MovieItem body) {
                progressBar.setVisibility(View.GONE);
                List<Movie> results = body.getResults();
                // An empty page changes the view only on a reset, where the no-result layout
                // appears; an empty later page leaves the items already shown untouched.
                if (results == null || results.isEmpty()) {
                    if (isReset) {
                        view.showLoading();
                    }
                    return;
                }
                view.onMoviesLoaded(results, isReset, category);
            }

            @Override
            void onNoBody() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
