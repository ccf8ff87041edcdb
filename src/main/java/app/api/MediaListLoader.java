/*
 * Runs a search for titles or for people and hands the page to a SearchResultsListener. Both
 * methods enqueue through ListenerCallback and hide the progress view on every outcome. On a
 * failed call or a non-2xx reply the listener is never called. searchMedia needs the
 * seven-argument constructor: the five-argument one leaves searchType null and isFirstPage false.
 */
package app.api;

import android.content.Context;
import android.view.View;

import com.dornelix.spartly.pojo.MovieItem;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.dornelix.spartly.pojo.popularPeople.PopularPeopleResults;
import com.dornelix.spartly.pojo.popularPeople.Result;

import java.util.ArrayList;
import java.util.List;

import app.common.ApiClient;
import app.common.MovieApi;
import app.listener.SearchResultsListener;

/**
 * One page of search results on TMDB v3: titles (search/{movie|tv}, searchMedia) or people
 * (search/person, searchPeople). People without a picture or an id are dropped, as in the popular
 * list. The progress view is hidden when the reply arrives.
 */
public class MediaListLoader {

    /**
     * searchType and isFirstPage are not final because the longer constructor sets them after
     * delegating to the shorter one.
     */
    private String searchType;
    private final Context context;
    private final String query;
    private final int page;
    private boolean isFirstPage;
    private final SearchResultsListener listener;
    private final View progressBar;

    /**
     * Delegates first so the shared fields are set, then adds the search type and the first-page
     * flag that searchMedia reads.
     */
    public MediaListLoader(String searchType, Context context, String query, int page, boolean isFirstPage, SearchResultsListener listener, View progressBar) {
        this(context, query, page, listener, progressBar);
        this.searchType = searchType;
        this.isFirstPage = isFirstPage;
    }

    public MediaListLoader(Context context, String query, int page, SearchResultsListener listener, View progressBar) {
        this.context = context;
        this.query = query;
        this.page = page;
        this.listener = listener;
        this.progressBar = progressBar;
    }

    public void searchMedia() {
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.searchMovies(searchType, "YOUR_TMDB_API_KEY", page, query).enqueue(new ListenerCallback<MovieItem>("MediaListLoader") {
            @Override
            void onBody(MovieItem body) {
                progressBar.setVisibility(View.GONE);
                // A missing results list becomes an empty one, so the listener always receives a
                // non-null list.
                List<Movie> results = body.getResults() != null ? body.getResults() : new ArrayList<>();
                listener.onMoviesLoaded(results, query, isFirstPage);
            }

            @Override
            void onNoBody() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    public void searchPeople() {
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.searchPeople("YOUR_TMDB_API_KEY", page, query).enqueue(new ListenerCallback<PopularPeopleResults>("MediaListLoader") {
            @Override
            void onBody(PopularPeopleResults body) {
                progressBar.setVisibility(View.GONE);
                // Only entries that are non-null and have both a profile path and an id are kept;
                // for example, three results where one has no picture give a list of two.
                List<Result> people = new ArrayList<>();
                if (body.getResults() != null) {
                    for (Result result : body.getResults()) {
                        if (result != null && result.getProfilePath() != null && result.getId() != null) {
                            people.add(result);
                        }
                    }
                }
                listener.onPeopleLoaded(people);
            }

            @Override
            void onNoBody() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
