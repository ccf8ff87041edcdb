/*
 * Supplies CategoryListFragment pages for a series screen, one for each series_tabs_list entry.
 * Each page is given its index, the category and a fixed flag.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragment.CategoryListFragment
import com.dornelix.spartly.R

class SeriesPagerAdapter(
    private val fragment: Fragment,
    private val category: String
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        val categoryFragment = CategoryListFragment()
        val args = Bundle()
        args.putInt("position", position)
        args.putString("category", category)
        // Every page gets the same category and the same "seriesAdapter" flag, and only position
        // differs between pages.
        args.putString("flag", "seriesAdapter")
        categoryFragment.arguments = args
        return categoryFragment
    }

    override fun getItemCount(): Int {
        // The page count comes from series_tabs_list.
        return fragment.resources.getStringArray(R.array.series_tabs_list).size
    }
}
