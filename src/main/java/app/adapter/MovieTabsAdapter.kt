/*
 * Gives a ViewPager2 one CategoryListFragment per entry in the movie_tabs_list string array,
 * passing each page its tab position and the category as arguments.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dornelix.spartly.R
import app.fragment.CategoryListFragment

class MovieTabsAdapter(private val fragment: Fragment, private val category: String) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        val categoryFragment = CategoryListFragment()
        val bundle = Bundle()
        // Unlike the genre pages, no "flag" goes into this bundle; the fragment receives only
        // position and category.
        bundle.putInt("position", position)
        bundle.putString("category", category)
        categoryFragment.arguments = bundle
        return categoryFragment
    }

    override fun getItemCount(): Int {
        // The page count is read from the string array resource on every call.
        return fragment.resources.getStringArray(R.array.movie_tabs_list).size
    }
}
