/*
 * View contract for a paged movie list: onMoviesLoaded hands over each page together with the
 * isReset flag and the category string.
 */
package view;

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import java.util.List;

/**
 * A user list screen fed by DiscoverMovieLoader. showLoading shows the no-result layout (called
 * for an empty first page), showEmptyState the logged-out layout.
 */
public interface MovieListView {
    void showLoading();

    void onMoviesLoaded(List<Movie> movies, boolean isReset, String category);

    void showEmptyState();
}
