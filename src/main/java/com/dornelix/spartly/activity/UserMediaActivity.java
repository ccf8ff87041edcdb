/*
 * Hosts one UserListTabsFragment chosen by the fragmentName launch extra, titles the toolbar with
 * that name and closes on any toolbar item. Both helper methods share a single args bundle, so it
 * must be created in onCreate before showFragment runs.
 */
package com.dornelix.spartly.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dornelix.spartly.R;

import app.binding.ActivityUserMediaBinding;

import app.fragment.UserListTabsFragment;

public class UserMediaActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads and lets compat views use vector drawables from resources
        // for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    String category;
    ActivityUserMediaBinding binding;
    Bundle args;

    private void showFragment(String fragmentName) {
        args.putString("fragmentName", fragmentName);
        UserListTabsFragment userListTabsFragment = new UserListTabsFragment();
        userListTabsFragment.setArguments(args);
        openFragment(userListTabsFragment, fragmentName);

    }

    /**
     * Puts category into the same bundle the fragment already holds and sets it again. It then
     * replaces whatever is in the container, so only one list fragment is shown.
     */
    private void openFragment(Fragment fragment, String title) {
        getSupportActionBar().setTitle(title);
        args.putString("category", category);
        fragment.setArguments(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_close_black_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.underlining), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        
        args = new Bundle();
        
        showFragment(getIntent().getStringExtra("fragmentName"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar item acts as back, then the activity is finished.
        super.onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }
}
