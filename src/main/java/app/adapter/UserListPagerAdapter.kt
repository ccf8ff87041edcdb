/*
 * Builds the pages of a ViewPager2 hosted in a fragment, one for each entry of the
 * user_movie_tv_list string array. Each page is a new MovieListFragment whose arguments carry its
 * page position and fragmentName.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragment.MovieListFragment
import com.dornelix.spartly.R

class UserListPagerAdapter(private val fragment: Fragment, private val fragmentName:String) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int  = fragment.resources.getStringArray(R.array.user_movie_tv_list).size
    override fun createFragment(position: Int): Fragment {
        // Return a NEW fragment instance in createFragment(int)
        val listFragment  = MovieListFragment()
        val bundle: Bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putString("fragmentName", fragmentName)
        listFragment.arguments = bundle
        return listFragment
    }
}
