/*
 * Shows a grid of movies or series for one category or genre and loads more pages as the user
 * scrolls. onCreateView reads the arguments and requests page 1 through DiscoverMoviesViewModel,
 * then sets up swipe-to-refresh and an endless scroll listener that requests later pages using the
 * same selection rules. Each result reaches handleGenreResult or handleCategoryResult through a
 * LiveData observer, then setMovies and updateMovies. The first batch builds the adapter over the
 * shared movies list, and later batches are appended to that list. A refresh empties the list, so
 * the next batch builds a fresh adapter.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.KnownForAdapter;
import app.binding.MovieFragmentBinding;
import app.common.DebugLog;
import app.common.DialogHelper;
import app.common.EndlessScrollListener;
import app.common.Resource;
import app.viewmodels.DiscoverMoviesViewModel;

import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.MovieDetailActivity;
import com.dornelix.spartly.activity.SeriesDetailActivity;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends Fragment implements KnownForAdapter.KnownForListener {

    /**
     * Index into whichever string array the flag selects, so it must be within that array's
     * bounds.
     */
    private int position;
    private String category;
    MovieFragmentBinding binding;
    /**
     * The adapter built in showMovies holds this same list object, which is why updateMovies can
     * append to it and only needs to notify the adapter.
     */
    List<Movie> movies = new ArrayList<>();
    private KnownForAdapter adapter;
    /**
     * "seriesAdapter" selects series categories, "genreAdapter" selects genre codes, and any other
     * value selects movie categories.
     */
    private String flag;

    public CategoryListFragment() {
        super();
    }

    /**
     * Turns flag, category and position into one page-1 request. A null flag becomes "empty", so
     * that this method and the later onLoadMore calls to equalsIgnoreCase never run on null;
     * "empty" falls through to the movie-category branch.
     */
    private void loadCategory() {
        if (flag == null) {
            flag = "empty";
        }

        if (flag.equalsIgnoreCase("seriesAdapter")) {
            fetchCategoryMovies(category, requireContext().getResources().getStringArray(R.array.series_category)[position], 1);
        } else if (flag.equalsIgnoreCase("genreAdapter")) {
            String identifier;
            // For genres, a category of "movie" uses the movie genre codes and any other category
            // uses the series genre codes.
            if (category.equalsIgnoreCase("movie")) {
                identifier = requireContext().getResources().getStringArray(R.array.movie_genre_code)[position];
            } else {
                identifier = requireContext().getResources().getStringArray(R.array.series_genre_code)[position];
            }
            // The genre request passes the genre identifier in the last argument and a null sort;
            // the category requests do the reverse.
            fetchGenreMovies(category, identifier, 1);
        } else {
            fetchCategoryMovies(category, requireContext().getResources().getStringArray(R.array.movie_category)[position], 1);
        }
    }

    /**
     * Only SUCCESS, SERVER_ERROR and INTERNET_ERROR are handled here; any other status leaves the
     * progress bar as it is.
     */
    private void handleGenreResult(Resource result) {

        switch (result.status) {

            case SUCCESS:
                binding.progressBar.setVisibility(View.GONE);
                // The cast is unchecked: result.data is taken to be a List of Movie.
                setMovies((List<Movie>) result.data);

                break;

            case SERVER_ERROR:

                binding.progressBar.setVisibility(View.GONE);
                DialogHelper.showServerUnavailableDialog(getContext());

                break;

            case INTERNET_ERROR:

                binding.progressBar.setVisibility(View.GONE);
                DialogHelper.showNoInternetDialog(getContext());

                break;

        }

    }

    private void handleCategoryResult(Resource result) {

        switch (result.status) {

            case SUCCESS:

                binding.progressBar.setVisibility(View.GONE);
                setMovies((List<Movie>) result.data);


                break;

            case SERVER_ERROR:

                binding.progressBar.setVisibility(View.GONE);
                DialogHelper.showServerUnavailableDialog(getContext());

                break;

            case INTERNET_ERROR:

                binding.progressBar.setVisibility(View.GONE);
                DialogHelper.showNoInternetDialog(getContext());

                break;

        }

    }

    /**
     * Does nothing until the first batch has created the adapter. After that, emptying the list
     * makes updateMovies treat the next batch as a first batch.
     */
    private void refreshCategory() {
        if (adapter != null) {
            movies.clear();
            adapter.notifyDataSetChanged();
            loadCategory();
        }
    }

    /**
     * Routing depends only on the current list size. For example, a first batch of 20 goes to
     * showMovies; if page 2 then brings 20 more, the list grows to 40 with a single notify. An
     * empty first batch leaves the size at 0, so the next batch is also treated as a first batch.
     */
    private void updateMovies(List<Movie> newMovies) {
        binding.refreshLayout.setRefreshing(false);
        if (movies.size() > 0) {
            movies.addAll(newMovies);
            adapter.notifyDataSetChanged();
        } else {
            showMovies(newMovies);
        }
    }

    private void fetchGenreMovies(String category, String identifier, int page) {
        // ViewModelProvider with this fragment as owner returns the same view model on every call.
        // Each page request therefore reloads that view model and observes its LiveData with the
        // fragment as lifecycle owner.
        DiscoverMoviesViewModel movieViewModel = new ViewModelProvider(this).get(DiscoverMoviesViewModel.class);
        movieViewModel.loadDiscoveredMovies(category, null, page, null, identifier);
        movieViewModel.getDiscoveredMovies().observe(this, this::handleGenreResult);
    }

    private void fetchCategoryMovies(String mediaType, String sortType, int page) {
        DiscoverMoviesViewModel movieViewModel = new ViewModelProvider(this).get(DiscoverMoviesViewModel.class);
        movieViewModel.loadDiscoveredMovies(mediaType, sortType, page, null, null);
        movieViewModel.getDiscoveredMovies().observe(this, this::handleCategoryResult);
    }

    /**
     * Replaces the list reference with the incoming list instead of copying it, so later appends
     * change the list the new adapter displays. The adapter is created with stable ids enabled.
     */
    private void showMovies(List<Movie> newMovies) {
        movies = newMovies;
        adapter = new KnownForAdapter(movies, this);
        adapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MovieFragmentBinding.inflate(inflater, container, false);

        // The arguments bundle is assumed to be present, holding the keys position, category and
        // flag.
        position = getArguments().getInt("position");
        category = getArguments().getString("category");
        flag = getArguments().getString("flag");

        DebugLog.logWarn("category", category);
        // The request is started before the RecyclerView is configured; results arrive later
        // through the observer.
        loadCategory();

        binding.refreshLayout.setColorSchemeResources(R.color.underlining, R.color.colorPrimary);
        binding.refreshLayout.setOnRefreshListener(this::refreshCategory);

        int spanCount = getResources().getInteger(R.integer.spanCount);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(manager);
        // No adapter is shown until the first successful batch reaches showMovies.
        binding.recyclerView.setAdapter(null);

        // The branching repeats loadCategory with a different page number. Because loadCategory
        // has already run, the flag is non-null here.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The first load already requested page 1, so when the listener reports page 1 the
                // next request is for page 2.
                int nextPage = page + 1;

                if (flag.equalsIgnoreCase("seriesAdapter")) {
                    fetchCategoryMovies(category, requireContext().getResources().getStringArray(R.array.series_category)[position], nextPage);
                } else if (flag.equalsIgnoreCase("genreAdapter")) {
                    String identifier;
                    if (category.equalsIgnoreCase("movie")) {
                        identifier = requireContext().getResources().getStringArray(R.array.movie_genre_code)[position];
                    } else {
                        identifier = requireContext().getResources().getStringArray(R.array.series_genre_code)[position];
                    }
                    fetchGenreMovies(category, identifier, nextPage);
                } else {
                    fetchCategoryMovies(category, requireContext().getResources().getStringArray(R.array.movie_category)[position], nextPage);
                }
            }
        });

        return binding.getRootView();
    }

    @Override
    public void onMovieClick(Movie movie) {
        // Detail routing is decided by the fragment's category alone: "movie" opens movie details
        // and any other value opens series details.
        if (category.equalsIgnoreCase("movie")) {
            MovieDetailActivity.start(getContext(), movie);
        } else {
            SeriesDetailActivity.start(getContext(), movie);
        }
    }

    /**
     * Single entry point for each loaded batch; it delegates to updateMovies.
     */
    public void setMovies(List<Movie> results) {
        updateMovies(results);
    }
}
