/*
 * Shows one tab of search results, where the tab position chooses movies, series or people.
 * onCreateView requests page 1 through MediaListLoader and adds an endless scroll listener for
 * later pages. The loader reports back through onMoviesLoaded or onPeopleLoaded. The first page
 * builds an adapter over the list it receives, and later pages are appended to that same list.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.KnownForAdapter;
import app.adapter.PersonListAdapter;
import app.api.MediaListLoader;
import app.binding.SearchResultFragmentBinding;
import app.common.EndlessScrollListener;
import app.listener.SearchResultsListener;

import com.dornelix.spartly.activity.MovieDetailActivity;
import com.dornelix.spartly.activity.SeriesDetailActivity;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.dornelix.spartly.pojo.popularPeople.Result;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsFragment extends Fragment implements SearchResultsListener, KnownForAdapter.KnownForListener {

    SearchResultFragmentBinding binding;
    /**
     * 0 is movies, 1 is series and 2 is people. Any other value loads nothing at first, but
     * onLoadMore treats it as people.
     */
    int position;

    String searchText;
    List<Movie> movies = new ArrayList<>();
    List<Result> people = new ArrayList<>();
    KnownForAdapter movieAdapter;
    PersonListAdapter personAdapter;

    /**
     * Set only for positions 0 and 1 and read by onMovieClick, so it stays null on the people tab.
     */
    private String mediaType;

    public SearchResultsFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchResultFragmentBinding.inflate(inflater, container, false);
        position = getArguments().getInt("position");
        searchText = getArguments().getString("searchtxt");

        // Tab position: 0 movies, 1 series, 2 people
        if (position == 0) {
            mediaType = "movie";
            loadSearchPage("movie", searchText, 1, true);
        } else if (position == 1) {
            mediaType = "tv";
            loadSearchPage("tv", searchText, 1, true);
        } else if (position == 2) {
            loadPersonPage(1, searchText);
        }

        // Uses a fixed 3-column grid for every tab.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(manager);

        // Page 1 is requested up front, so the listener's page plus one gives the next page; false
        // marks the result to be appended.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                int nextPage = page + 1;

                if (position == 0) {
                    loadSearchPage("movie", searchText, nextPage, false);
                } else if (position == 1) {
                    loadSearchPage("tv", searchText, nextPage, false);
                } else {
                    loadPersonPage(nextPage, searchText);
                }


            }
        });

        return binding.getRootView();

    }

    /**
     * A first page replaces both the list and the adapter. A later page is appended to the list
     * the adapter already holds, which needs movieAdapter to exist from an earlier first page.
     */
    public void handleMovieResults(List<Movie> movies, String query, boolean isFirstPage) {

        if (isFirstPage) {
            showMovieResults(movies, query, "search");
        } else {
            this.movies.addAll(movies);
            movieAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The loader receives this fragment as its callback and the progress bar to manage.
     */
    public void loadSearchPage(String searchType, String query, int page, boolean isFirstPage) {
        new MediaListLoader(searchType, getActivity(), query, page, isFirstPage, this, binding.progressBar).searchMedia();

    }

    public void loadPersonPage(int page, String query) {
        new MediaListLoader(getActivity(), query, page, this, binding.progressBar).searchPeople();
    }

    /**
     * Keeps the received list itself, so later pages appended by onPeopleLoaded appear in this
     * adapter.
     */
    public void showPeople(List<Result> people) {
        this.people = people;
        personAdapter = new PersonListAdapter(getContext(), this.people);
        binding.recyclerView.setAdapter(personAdapter);
    }

    /**
     * Adapts the received list without copying it; the query and searchType parameters are not
     * read here.
     */
    public void showMovieResults(List<Movie> movieList, String query, String searchType) {
        this.movies = movieList;
        movieAdapter = new KnownForAdapter(movies, this);
        binding.recyclerView.setAdapter(movieAdapter);
    }

    @Override
    public void onMovieClick(Movie movie) {

        if (mediaType.equalsIgnoreCase("movie")) {
            MovieDetailActivity.start(getContext(), movie);
        } else {
            SeriesDetailActivity.start(getContext(), movie);
        }

    }

    @Override
    public void onPeopleLoaded(List<Result> results) {

        // The first page is detected by list size rather than a flag. An empty first page leaves
        // the size at 0, so the next page also goes through showPeople.
        if (people.size() > 0) {
            people.addAll(results);
            personAdapter.notifyDataSetChanged();
        } else {
            showPeople(results);
        }

    }

    @Override
    public void onMoviesLoaded(List<Movie> results, String query, boolean isFirstPage) {
        // Passes isFirstPage through from the loader so that handleMovieResults can choose between
        // replacing and appending.
        handleMovieResults(results, query, isFirstPage);
    }
}
