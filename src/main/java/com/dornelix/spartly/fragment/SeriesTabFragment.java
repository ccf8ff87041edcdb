/*
 * Shows a set of series pages that can be swiped, with a tab strip above them. onCreateView
 * inflates the layout, gives the ViewPager a SeriesPagerAdapter built with the TV category string,
 * and links the tabs through a TabLayoutMediator that names each tab from a string array by
 * position. The array needs at least as many entries as the adapter has pages.
 */
package com.dornelix.spartly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.dornelix.spartly.R;

import app.adapter.SeriesPagerAdapter;

import app.binding.SeriesTabFragmentBinding;

public class SeriesTabFragment extends Fragment {

    SeriesTabFragmentBinding binding;

    /**
     * Looks up the title array on every call and indexes it by position, so a page past the
     * array's end throws ArrayIndexOutOfBoundsException.
     */
    private void setTabTitle(TabLayout.Tab tab, int position) {
        String[] tabNames = getResources().getStringArray(R.array.series_tabs_list);
        tab.setText(tabNames[position]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SeriesTabFragmentBinding.inflate(inflater, container, false);

        SeriesPagerAdapter categoryAdapter = new SeriesPagerAdapter(this,getString(R.string.category_tv));
        binding.viewPager.setAdapter(categoryAdapter);

        // attach() creates the tabs from the adapter and keeps them in step with page swipes;
        // until it runs the strip has no tabs.
        new TabLayoutMediator(binding.tabs, binding.viewPager, (tab, position) -> setTabTitle(tab, position)).attach();
        return binding.getRootView();
    }

}
