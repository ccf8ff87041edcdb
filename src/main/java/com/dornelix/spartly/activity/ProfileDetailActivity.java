/*
 * Reads the person from the Intent extras and fills the header from them at once. It then hands
 * the id and the Result to ProfilePagerAdapter, which supplies the tab pages. TabLayoutMediator
 * labels those tabs from a string array.
 */
package com.dornelix.spartly.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.popularPeople.Result;

import app.adapter.ProfilePagerAdapter;
import app.binding.ProfileDetailActivityBinding;

import imaging.ImageLoader;

/**
 * A person: collapsing header (background, round picture, name) over the tabs of actor_category:
 * biography, movie credits, TV credits. Extras: profilePicLink, profileId, profileName,
 * profileBackground (may be null) and, from the people lists, profileDetails (a Result).
 */
public class ProfileDetailActivity extends AppCompatActivity {

    ProfileDetailActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A single space as title keeps the collapsing toolbar from drawing text of its own; the
        // name is shown in profileNameText instead.
        binding.collapsingToolbar.setTitle(" ");
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp);
        // SRC_ATOP paints the arrow's visible pixels in the underlining colour and leaves its
        // transparent parts clear.
        upArrow.setColorFilter(getResources().getColor(R.color.underlining), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        String profileId = getIntent().getStringExtra("profileId");
        // getSerializableExtra gives null when the extra is absent, and the cast passes that null
        // on to the adapter.
        Result profile = (Result) getIntent().getSerializableExtra("profileDetails");
        binding.profileNameText.setText(getIntent().getStringExtra("profileName"));
        ImageLoader.load(binding.actorPicture, getIntent().getStringExtra("profilePicLink"), R.drawable.placeholder_peoplee);
        String background = getIntent().getStringExtra("profileBackground");
        // Without a background extra, the blur image keeps whatever the layout gives it.
        if (background != null) {
            ImageLoader.load(binding.blurImage, background, R.drawable.placeholder_landscape);
        }

        binding.viewPager.setAdapter(new ProfilePagerAdapter(this, profileId, profile));
        String[] tabs = getResources().getStringArray(R.array.actor_category);
        // Position n is labelled tabs[n], so the array needs at least as many entries as the
        // adapter has pages, in the same order.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) ->
                tab.setText(tabs[position])).attach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item closes the screen, not only the up arrow.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
