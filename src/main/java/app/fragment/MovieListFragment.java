/*
 * Shows one of the user's lists (watchlist, favourites, rated or recommendations) as a
 * three-column grid that keeps loading pages as the user scrolls. The "fragmentName" and
 * "position" arguments pick the list name and media type, and loadMovies hands them to a
 * DiscoverMovieLoader with this fragment as its MovieListView callback. The loader reports back
 * through onMoviesLoaded: a reset result builds a fresh adapter, and any later result is appended
 * to the list that adapter already holds.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.CategoryResultAdapter;
import app.api.DiscoverMovieLoader;
import app.binding.UserMoviesBinding;
import app.common.EndlessScrollListener;
import view.MovieListView;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import java.util.ArrayList;
import java.util.List;

public class MovieListFragment extends Fragment implements MovieListView {
  UserMoviesBinding binding;
  List<Movie> movies = new ArrayList<>();
  String categoryName;
  int position;
  CategoryResultAdapter movieAdapter;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // Both arguments are read without a null check, so the fragment must be created with
    // "position" and "fragmentName" set.
    binding = UserMoviesBinding.inflate(inflater, container, false);
    Bundle args = getArguments();
    position = args.getInt("position");
    categoryName = args.getString("fragmentName");
    // Names match case-insensitively; position 0 asks for "movies" (or "movie" for
    // recommendations) and position 1 for "tv". Any other name or position loads nothing on open.
    if (categoryName.equalsIgnoreCase("Watchlist")) {
      if (position == 0) {
        loadMovies(1, "watchlist", "movies", true, 3);
      } else if (position == 1) {
        loadMovies(1, "watchlist", "tv", true, 3);
      }
    } else if (categoryName.equalsIgnoreCase("Favourites")) {
      if (position == 0) {
        loadMovies(1, "favorite", "movies", true, 3);
      } else if (position == 1) {
        loadMovies(1, "favorite", "tv", true, 3);
      }
    } else if (categoryName.equalsIgnoreCase("Rated")) {
      if (position == 0) {
        loadMovies(1, "rated", "movies", true, 3);
      } else if (position == 1) {
        loadMovies(1, "rated", "tv", true, 3);
      }
    } else if (categoryName.equalsIgnoreCase("Recommendations")) {
      if (position == 0) {
        loadMovies(1, "recommendations", "movie", true, 4);
      } else if (position == 1) {
        loadMovies(1, "recommendations", "tv", true, 4);
      }
    }
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setLayoutManager(layoutManager);
    // Loads the next page of the same list while scrolling.
    binding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
      @Override public void onLoadMore(int page, int totalItemsCount) {
        // The listener's page value is advanced by one, so a page of 1 requests page 2 from the
        // loader. isReset is false below, so results are appended rather than replacing the grid.
        int currentPage = page + 1;
        if (categoryName.equalsIgnoreCase("Watchlist")) {
          if (position == 0) {
            loadMovies(currentPage, "watchlist", "movies", false, 3);
          } else if (position == 1) {
            loadMovies(currentPage, "watchlist", "tv", false, 3);
          }
        } else if (categoryName.equalsIgnoreCase("Favourites")) {
          if (position == 0) {
            loadMovies(currentPage, "favorite", "movies", false, 3);
          } else if (position == 1) {
            loadMovies(currentPage, "favorite", "tv", false, 3);
          }
        } else if (categoryName.equalsIgnoreCase("Rated")) {
          if (position == 0) {
            loadMovies(currentPage, "rated", "movies", false, 3);
          } else if (position == 1) {
            loadMovies(currentPage, "rated", "tv", false, 3);
          }
        } else if (categoryName.equalsIgnoreCase("Recommendations")) {
          if (position == 0) {
            loadMovies(currentPage, "recommendations", "movie", false, 4);
          } else if (position == 1) {
            loadMovies(currentPage, "recommendations", "tv", false, 4);
          }
        }
      }
    });
    return binding.getRoot();
  }

  /**
   * The append branch uses movieAdapter, so a reset load must have already run showMovies before
   * any non-reset result arrives.
   */
  public void addMovies(List<Movie> newMovies, boolean isReset, String categoryType) {
    if (isReset) {
      showMovies(newMovies, categoryType);
    } else {
      // This is the same list object that showMovies handed to the adapter, which is then told to
      // refresh.
      movies.addAll(newMovies);
      movieAdapter.refresh();
    }
  }

  public void loadMovies(int page, String listName, String category, boolean isReset,
      Integer pageLoadAction) {
    new DiscoverMovieLoader(getActivity(), page, isReset, this, binding.progressBar, listName, category,
        pageLoadAction).loadDiscoverMovies();
  }

  /**
   * Replaces the stored list with the new page and builds a new adapter over it, so earlier pages
   * are dropped.
   */
  public void showMovies(List<Movie> movies, String categoryType) {
    this.movies = movies;
    movieAdapter = new CategoryResultAdapter(getContext(), this.movies, categoryType);
    // The adapter is told more items may follow after every reset load.
    movieAdapter.setHasMore(true);
    binding.recyclerView.setAdapter(movieAdapter);
  }

  /**
   * Called by the loader; this makes the no-result layout visible rather than a loading indicator.
   */
  @Override public void showLoading() {
    binding.noResultLayout.setVisibility(View.VISIBLE);
  }

  @Override public void onMoviesLoaded(List<Movie> movies, boolean isReset, String categoryType) {
    addMovies(movies, isReset, categoryType);
  }

  /**
   * Hides the progress bar the loader was given and reveals the logout layout.
   */
  @Override public void showEmptyState() {
    binding.progressBar.setVisibility(View.GONE);
    binding.logoutLayout.setVisibility(View.VISIBLE);
  }
}
