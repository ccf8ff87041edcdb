/*
 * Builds a pager of genre tabs for the media type given in the "category" argument, and
 * TabLayoutMediator labels each tab from a genre name array picked in onCreateView.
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

import app.adapter.GenreTabAdapter;

import app.binding.GenreTabBinding;

public class GenreTabFragment extends Fragment {
    /**
     * Tab titles indexed by tab position; it must hold at least as many entries as GenreTabAdapter
     * has pages.
     */
    private String[] genreNames;
    GenreTabBinding binding;

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(genreNames[position]);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=GenreTabBinding.inflate(inflater,container,false);
        String category = getArguments().getString("category");
        // Any category other than "movie" (case ignored) falls back to the series genres; the
        // array must be set before attach, because attach calls configureTab.
        genreNames = category.equalsIgnoreCase("movie") ?
                getResources().getStringArray(R.array.movie_genre_list) :
                getResources().getStringArray(R.array.series_genre_list);
        binding.viewPager.setAdapter(new GenreTabAdapter(this, category));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, this::configureTab).attach();
        return binding.getRoot();
    }
}
