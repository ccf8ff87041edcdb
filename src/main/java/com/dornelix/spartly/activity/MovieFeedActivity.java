/*
 * Shows one feed as a grid that grows page by page. onCreate reads the extras, sets up the grid,
 * adapter and endless-scroll listener, and loads page 1. Each loadPage asks the
 * DiscoverMoviesViewModel for a page and shows the spinner until handleResult appends the items.
 * The movies list is owned here and shared with the adapter, so new pages appear by appending to
 * it and notifying the inserted range.
 */
package com.dornelix.spartly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import java.util.ArrayList;
import java.util.List;

import app.adapter.KnownForAdapter;
import app.binding.MovieFeedActivityBinding;
import app.common.DialogHelper;
import app.common.EndlessScrollListener;
import app.common.Resource;
import app.viewmodels.DiscoverMoviesViewModel;

/**
 * "See all" of one Home row: the row's titles as a paged grid. A row with a time window is a
 * trending row (trending/{category}/{window}); one with a genre is discover by that genre. A
 * card opens the movie or, for category "tv", the series detail.
 */
public class MovieFeedActivity extends AppCompatActivity implements KnownForAdapter.KnownForListener {

    MovieFeedActivityBinding binding;
    String category;
    String genre;
    String windowTime;
    List<Movie> movies = new ArrayList<>();
    KnownForAdapter adapter;

    /**
     * Any of genre, category or windowTime may be null; windowTime decides whether the feed is
     * trending.
     */
    public static void start(Context context, String title, String genre, String category, String windowTime) {
        Intent intent = new Intent(context, MovieFeedActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("genre", genre);
        intent.putExtra("category", category);
        intent.putExtra("windowTime", windowTime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MovieFeedActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        category = getIntent().getStringExtra("category");
        genre = getIntent().getStringExtra("genre");
        windowTime = getIntent().getStringExtra("windowTime");

        // The column count comes from a resource integer, so it can differ per screen
        // configuration.
        GridLayoutManager manager = new GridLayoutManager(this, getResources().getInteger(R.integer.spanCount));
        binding.recyclerView.setLayoutManager(manager);
        adapter = new KnownForAdapter(movies, this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Requests the page after the number the listener reports; the first page is
                // loaded separately below.
                loadPage(page + 1);
            }
        });
        loadPage(1);
    }

    private void loadPage(int page) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // ViewModelProvider returns the same instance for this activity on every call, so all
        // pages go through one view model.
        DiscoverMoviesViewModel viewModel = new ViewModelProvider(this).get(DiscoverMoviesViewModel.class);
        // A non-null windowTime selects the "trending" type; otherwise the type is null and the
        // genre drives the request.
        viewModel.loadDiscoveredMovies(category, windowTime != null ? "trending" : null, page, windowTime, genre);
        viewModel.getDiscoveredMovies().observe(this, this::handleResult);
    }

    private void handleResult(Resource<List<Movie>> result) {
        binding.progressBar.setVisibility(View.GONE);
        switch (result.status) {
            case SUCCESS:
                // New items go at the end: with 20 shown and 20 arriving, positions 20 to 39 are
                // reported as inserted.
                int start = movies.size();
                movies.addAll(result.data);
                adapter.notifyItemRangeInserted(start, result.data.size());
                break;
            // Errors show a dialog and leave the loaded items in place.
            case SERVER_ERROR:
                DialogHelper.showServerUnavailableDialog(this);
                break;
            case INTERNET_ERROR:
                DialogHelper.showNoInternetDialog(this);
                break;
        }
    }

    @Override
    public void onMovieClick(Movie movie) {
        // Only category "tv", in any letter case, opens the series screen; any other or null
        // category opens the movie screen.
        if ("tv".equalsIgnoreCase(category)) {
            SeriesDetailActivity.start(this, movie);
        } else {
            MovieDetailActivity.start(this, movie);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes this screen rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
