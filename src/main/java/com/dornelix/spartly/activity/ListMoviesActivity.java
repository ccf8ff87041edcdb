/*
 * Shows one list's details in a header and its movies in a three-column grid, loading more pages
 * as the user scrolls to the bottom. onCreate reads the ResultItem from the intent, fills the
 * header and requests page 1. Each result arrives through the view model's LiveData in
 * handleResult, which passes a successful page to onMoviesLoaded. The fields movies, page and
 * lastListPage are shared: the first page builds the adapter, later pages append to its list, and
 * the scroll listener checks page against lastListPage's total pages. Swipe-to-refresh empties the
 * list and restarts from page 1.
 */
package com.dornelix.spartly.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.list.ListMovie;
import com.dornelix.spartly.pojo.list.ResultItem;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import app.adapter.MovieAdapter;
import app.binding.ListMoviesBinding;
import app.common.DialogHelper;
import app.common.ImageUrlBuilder;
import app.common.Resource;
import app.common.ServerListBuilder;
import app.viewmodels.ListMovieViewModel;

import java.util.ArrayList;
import java.util.List;

import imaging.ImageLoader;

public class ListMoviesActivity extends AppCompatActivity {

    ListMoviesBinding binding;
    ListMovie lastListPage;
    ResultItem item;
    String backdropPath;
    List<Movie> movies = new ArrayList<>();
    MovieAdapter adapter;
    Integer page = 1;

    static {
        // Lets vector drawables referenced from resources inflate through AppCompat on older
        // platform versions; it runs once when the class loads.
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void loadMovies(int page) {
        // ViewModelProvider scoped to this activity returns the same ListMovieViewModel on every
        // call, so every page request goes through one view model and its LiveData.
        ListMovieViewModel viewModel = new ViewModelProvider(this)
                .get(ListMovieViewModel.class);
        viewModel.loadMovieList(item.getId(), page);
        viewModel.getMovieList().observe(this, this::handleResult);
    }

    private void handleResult(Resource resource) {
        // Stops the pull-to-refresh spinner whatever the status; statuses other than the three
        // handled ones show nothing.
        binding.swipeRefreshLayout.setRefreshing(false);
        switch (resource.status) {
            case SUCCESS: {
                onMoviesLoaded((ListMovie) resource.data);
                break;
            }
            case SERVER_ERROR: {
                DialogHelper.showServerUnavailableDialog(this);
                break;
            }
            case INTERNET_ERROR: {
                DialogHelper.showNoInternetDialog(this);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void refreshMovies() {
        // Emptying the list makes the next onMoviesLoaded see size 0 and rebuild the adapter
        // instead of appending to the old results.
        movies.clear();
        loadMovies(1);
        page = 1;
    }

    public void onMoviesLoaded(ListMovie listMovie) {
        binding.swipeRefreshLayout.setRefreshing(false);
        lastListPage = listMovie;
        // An empty list means a first page or a refresh, so the adapter is built around this
        // page's list; otherwise results are appended and the grid is redrawn. A first page with
        // no results leaves the list empty, so the next page also goes through setupAdapter.
        if (movies.size() > 0) {
            movies.addAll(listMovie.getResults());
            adapter.notifyDataSetChanged();
        } else
            setupAdapter(listMovie.getResults());
    }

    public void setupAdapter(List<Movie> movies) {
        // The field and the new adapter get the same list reference, which later addAll calls in
        // onMoviesLoaded extend.
        this.movies = movies;
        adapter = new MovieAdapter(this, movies);
        adapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListMoviesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //set back symbol color
        Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp);
        drawable.setColorFilter(getResources().getColor(R.color.underlining), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // The intent must carry a serializable ResultItem under "item"; the header and every
        // loadMovies call read its fields.
        item = (ResultItem) getIntent().getExtras().getSerializable("item");
        //handle overlapping toolbar with status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((FrameLayout.LayoutParams)binding.toolbar.getLayoutParams()).setMargins(0, ServerListBuilder.getStatusBarHeight(this),0,0);

        //loading backgroundImage
        backdropPath = item.getBackdropPath();
        String url = ImageUrlBuilder.buildImageUrl(backdropPath,"backdrop");
        ImageLoader.loadImage(binding.backImage,url, R.drawable.poster_placeholder,300000L);

        binding.headingText.setText(item.getName());
        binding.ratingNoText.setText(item.getAverageRating().toString() + " (Average Rating)");
        // The average rating is halved for the bar, e.g. an average of 7.4 shows 3.7.
        binding.ratingBar.setRating((float) (item.getAverageRating() / 2));
        String runtime = "N/A";
        try {
            // Runtime is a string of minutes: "135" gives "2 hrs 15 mins", while a non-numeric
            // value leaves "N/A".
            runtime = Integer.parseInt(item.getRuntime()) / 60 + " hrs "
                    + Integer.parseInt(item.getRuntime()) % 60 + " mins";
        } catch (NumberFormatException e) {

        }
        binding.runtimeText.setText(runtime + " ( " + item.getNumberOfItems() + " movies )");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.recyclerView.setHasFixedSize(true);
        // Nested scrolling is off because the grid sits inside the NestedScrollView, whose scroll
        // listener below drives paging.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);


        binding.swipeRefreshLayout.setOnRefreshListener(() -> refreshMovies());
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.underlining, R.color.colorPrimary);
        loadMovies(1);



        
        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                ViewGroup scrollView = binding.nestedScrollView;
                View view = scrollView.getChildAt(scrollView.getChildCount() - 1);

                // diff is zero only when the last child's bottom edge meets the visible bottom,
                // e.g. child bottom 2000, view height 800, scrollY 1200.
                int diff = (view.getBottom() - (scrollView.getHeight() + scrollView
                        .getScrollY()));

                if (diff == 0) {
                    // Then my ScrollView has reached end of the list.
                    if (lastListPage != null && page < lastListPage.getTotalPages()) {
                        // A page is requested only after one has arrived and more remain: with
                        // page 2 and 5 total pages, page becomes 3 before loading.
                        loadMovies(++page);
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Any selected item, including the toolbar's up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
