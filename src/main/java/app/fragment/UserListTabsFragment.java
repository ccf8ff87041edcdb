/*
 * Builds a tab bar over a ViewPager2 of user list pages for the list named by the "fragmentName"
 * argument. UserListPagerAdapter supplies the pages, and TabLayoutMediator keeps tabs and pages in
 * step, asking configureTab for each tab's title by position.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.dornelix.spartly.R;
import app.adapter.UserListPagerAdapter;
import app.binding.UserMoviesTvTabBinding;

public class UserListTabsFragment extends Fragment {
    UserMoviesTvTabBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        binding=UserMoviesTvTabBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        String fragmentName=arguments.getString("fragmentName");
        binding.viewPager.setAdapter(new UserListPagerAdapter(this,fragmentName));
        new TabLayoutMediator(binding.tabs,binding.viewPager,
                this::configureTab
        ).attach();
        return binding.getRoot();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // Titles come from the user_movie_tv_list string array indexed by page position, so the
        // array needs at least as many entries as the pager has pages.
        String[] tabTitles=getResources().getStringArray(R.array.user_movie_tv_list);
        tab.setText(tabTitles[position]);

    }
}
