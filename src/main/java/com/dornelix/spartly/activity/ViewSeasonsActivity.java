/*
 * Shows one series' seasons as swipeable pages with matching tabs, above a header describing the
 * selected season. onCreate reads the Movie passed by start and filters its season list once. That
 * same list feeds the pager adapter, the tab titles and the header, so a position means the same
 * season everywhere. The backdrop loads once; the header changes on each page selection.
 */
package com.dornelix.spartly.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.dornelix.spartly.pojo.tvdetail.Season;
import com.squareup.picasso.Picasso;

import app.adapter.SeasonsPagerAdapter;

import app.binding.ActivityViewSeasonsBinding;

import app.common.DebugLog;
import app.common.ImageUrlBuilder;

import imaging.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewSeasonsActivity extends AppCompatActivity  {

    ActivityViewSeasonsBinding binding;
    Movie movie;
    String backdropPath;
    String movieId;
    String genre;

    /**
     * Keeps the seasons in order but drops any whose number string is "0"; for numbers 0, 1 and 2
     * the result holds seasons 1 and 2, so tab 0 is season 1.
     */
    private List<Season> getNonSpecialSeasons() {
        List<Season> seasonList = new ArrayList<>();
        for (int i = 0; i < movie.getSeasons().size(); i++) {
            if (!movie.getSeasons().get(i).getSeasonNumber().equalsIgnoreCase("0")) {
                seasonList.add(movie.getSeasons().get(i));
            }
        }
        return seasonList;
    }

    /**
     * Position comes from the mediator and indexes the same filtered list as the pager.
     */
    private static void setTabTitle(List<Season> seasonList, TabLayout.Tab tab, int position) {
        tab.setText(seasonList.get(position).getName());
    }

    /**
     * The series goes in as a Serializable extra; starting from the application context needs the
     * new-task flag, which is set here.
     */
    public static void start(Context context, Movie seriesInfo, String genre) {
        Intent starter = new Intent(context, ViewSeasonsActivity.class);
        starter.putExtra("seriesInfo", seriesInfo);
        starter.putExtra("genre", genre);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(starter);
    }

    /**
     * Fills the header for one season; the poster goes through the poster image path and falls
     * back to the landscape placeholder while loading or on error.
     */
    public void showSeason(Season season) {
        binding.overview.setText(season.getOverview());
        String imageUrl = ImageUrlBuilder.buildImageUrl(season.getPosterPath(), "poster");
        binding.seasonTxt.setText(season.getName());
        binding.episodeTxt.setText(season.getEpisodeCount() + " Episodes");
        binding.dateTxt.setText(season.getAirDate());
        Picasso.get()
                .load(imageUrl)
                .placeholder(R.drawable.placeholder_landscape)
                .error(R.drawable.placeholder_landscape)
                .into(binding.seasonImg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewSeasonsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.collapsingToolbar.setTitle(" ");
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.underlining), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // The serializable extra must be present, since backdropPath, id and the season list are
        // read from it right away.
        movie = (Movie) getIntent().getSerializableExtra("seriesInfo");
        genre = getIntent().getStringExtra("genre");
        backdropPath = movie.getBackdropPath();
         movieId = movie.getId();
        List<Season> seasonList = getNonSpecialSeasons();

        String url = ImageUrlBuilder.buildImageUrl(backdropPath, "backdrop");
        ImageLoader.loadImage(binding.backImg, url, R.drawable.poster_placeholder, 300 * 1000L);

        // A null IMDb id from the external ids is passed as "N/A".
        SeasonsPagerAdapter pagerAdapter = new SeasonsPagerAdapter(this,
                seasonList,
                movie.getName(),
                movie.getExternalIds().getImdbId() == null ? "N/A" : movie.getExternalIds().getImdbId(),
                movieId, genre, movie.getPosterPath());

        binding.seasonViewPager.setAdapter(pagerAdapter);
        // The header is filled for the first season before any page change. This needs at least
        // one season other than "0", and is skipped without one.
        if (!seasonList.isEmpty()) showSeason(seasonList.get(0));
        
        // Keeps the header in step with the page; positions index the filtered list, matching the
        // pager.
        binding.seasonViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                showSeason(seasonList.get(position));
            }
        });

        // attach links tabs to pages, so the tab count follows the adapter and each title is the
        // season name.
        new TabLayoutMediator(binding.seasonTab, binding.seasonViewPager, (tab, position) ->
                setTabTitle(seasonList, tab, position)).attach();

        DebugLog.log("active", "" + binding.seasonViewPager.getCurrentItem());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
