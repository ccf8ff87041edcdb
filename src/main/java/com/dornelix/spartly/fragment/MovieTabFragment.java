/*
 * Hosts the movie tabs: a ViewPager driven by MovieTabsAdapter for the movie category, with
 * TabLayoutMediator naming each tab from the movie_tabs_list array.
 */
package com.dornelix.spartly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dornelix.spartly.R;

import app.adapter.MovieTabsAdapter;

import app.binding.MovieTabFragmentBinding;

public class MovieTabFragment extends Fragment {
    MovieTabFragmentBinding binding;

    private void configureTab(TabLayout.Tab tab, int position) {
        // The array is read again for every tab, and position indexes it directly, so it needs one
        // entry per adapter page.
        String[] tabTitles = getResources().getStringArray(R.array.movie_tabs_list);
        tab.setText(tabTitles[position]);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=MovieTabFragmentBinding.inflate(inflater,container,false);
        binding.viewPager.setAdapter(new MovieTabsAdapter(this, getString(R.string.category_movie)));
        // attach links the tabs to the pager and calls configureTab once for each page.
        new TabLayoutMediator(binding.tabs, binding.viewPager, this::configureTab).attach();

        return binding.getRootView();
    }
}
