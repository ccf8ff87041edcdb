/*
 * Shows a movie collection passed in as a Serializable "collectionDetails" extra. The screen holds
 * a backdrop image, the collection's name and overview, the span of its release years and a
 * three-column grid of the parts that have posters. onCreate does all the work in one pass,
 * drawing the layout behind a translucent status bar and pushing the toolbar down by the status
 * bar height so it stays visible. The toolbar's up arrow closes the screen, and the home button
 * opens MainActivity.
 */
package com.dornelix.spartly.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.MovieAdapter;
import app.common.ImageUrlBuilder;
import binding.ActivityCollectionBinding;

import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.collection.Collection;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import java.util.ArrayList;
import java.util.List;

import imaging.ImageLoader;

public class CollectionActivity extends AppCompatActivity {

    ActivityCollectionBinding binding;
    Collection collection;
    List<Movie> movies = new ArrayList<>();
    String backdropPath;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; if no such resource is found
     * the id is 0 and the method returns 0, leaving the toolbar margin at zero.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCollectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp);
        drawable.setColorFilter(getResources().getColor(R.color.underlining), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        /*
          Extracting details from Intent.
         */

        collection = (Collection) getIntent().getExtras().getSerializable("collectionDetails");

        //Draw the layout behind a translucent status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The cast requires the toolbar's parent to be a FrameLayout; the top margin equals the
        // status bar height because the layout now extends under the status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.toolbar.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);

        // When the collection has no backdrop of its own, the first part's backdrop is used
        // instead, so parts must hold at least one entry in that case.
        if (collection.getBackdropPath() != null) {
            backdropPath = collection.getBackdropPath();
        } else {
            backdropPath = collection.getParts().get(0).getBackdropPath();
        }

        /*
          Setting backDrop image and collection title
         */
        String imageUrl = ImageUrlBuilder.buildImageUrl(backdropPath, "movie-list");
        ImageLoader.loadImage(binding.backdropImage, imageUrl, R.drawable.poster_placeholder, 300000L);
        binding.collectionName.setText(collection.getName());

        /*
          Setting overview against overview title
         */
        binding.overviewText.setText(collection.getOverview());

        /*
          Extracting years from collection list.
         */
        List<Integer> years = new ArrayList<>();
        // Only the first four characters of a non-empty release date are read as the year, e.g.
        // "1999-03-31" gives 1999; Integer.valueOf throws if those characters are not digits.
        for (int i = 0; i < collection.getParts().size(); i++) {
            if (collection.getParts().get(i).getReleaseDate() != null && !collection.getParts().get(i).getReleaseDate().isEmpty()) {
                String date = collection.getParts().get(i).getReleaseDate().substring(0, 4);
                years.add(Integer.valueOf(date));
            }
        }

        // Starting values for the two scans below; e.g. years 1999, 2003 and 2001 give minYear
        // 1999 and maxYear 2003, shown as "1999 - 2003", and with no usable dates the
        // not_available string is shown instead.
        int maxYear = 0, minYear = 2070;

        /*
          Getting maxYear from list of years
         */
        for (int i = 0; i < years.size(); i++) {
            if (years.get(i) > maxYear) {

                maxYear = years.get(i);
            }
        }

        /*
          Getting minimum year from list of years
         */
        for (int j = 0; j < years.size(); j++) {
            if (years.get(j) < minYear) {
                minYear = years.get(j);
            }
        }

        /*
          Getting minYear - maxYear string
         */
        String yearString = years.isEmpty() ? getString(R.string.not_available) : minYear + " - " + maxYear;

        /*
          Setting year string against release date of collection
         */
        binding.yearRange.setText(yearString);

        /*
          Extracting movies from collection against parts
         */
        for (int i = 0; i < collection.getParts().size(); i++) {
            // Parts without a poster path are left out of the grid but still count toward the year
            // range above.
            if (collection.getParts().get(i).getPosterPath() != null) {
                movies.add(collection.getParts().get(i));
            }
        }

        /*
          Setting layout manager on movie list of collection
         */
        binding.movieList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        MovieAdapter movieAdapter = new MovieAdapter(this, movies);
        binding.movieList.setAdapter(movieAdapter);

        binding.homeButton.setOnClickListener(view -> goToMain(view));
    }

    private void goToMain(View view) {
        // Started from the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is required for startActivity to succeed.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, including the up arrow enabled in onCreate, finishes the activity
        // before the superclass handles it.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
