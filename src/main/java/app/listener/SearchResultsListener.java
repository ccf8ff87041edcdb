/*
 * Callback pair: titles arrive with the query that produced them, and people arrive as a separate
 * list.
 */
package app.listener;

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.dornelix.spartly.pojo.popularPeople.Result;

import java.util.List;

/**
 * Search results from MediaListLoader: titles (isFirstPage tells whether to replace or append)
 * and people.
 */
public interface SearchResultsListener {
    void onMoviesLoaded(List<Movie> movies, String query, boolean isFirstPage);

    void onPeopleLoaded(List<Result> people);
}
