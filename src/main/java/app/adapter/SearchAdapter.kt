/*
 * Supplies one SearchResultsFragment page for each entry in search_tabs_list. Each page gets its
 * tab index and the search text through its arguments Bundle.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.common.DebugLog
import app.fragment.SearchResultsFragment
import com.dornelix.spartly.R

class SearchAdapter(
    fragmentActivity: FragmentActivity,
    private val searchedText: String
) : FragmentStateAdapter(fragmentActivity) {

    private val activity: FragmentActivity = fragmentActivity

    override fun createFragment(position: Int): Fragment {
        val fragment = SearchResultsFragment()
        val args = Bundle()
        args.putInt("position", position)
        // "position" and "searchtxt" are the keys SearchResultsFragment must read. Every page gets
        // the same text, and only the index differs.
        args.putString("searchtxt", searchedText)
        DebugLog.logWarn("searchedtext", searchedText)
        fragment.arguments = args
        return fragment
    }

    override fun getItemCount(): Int {
        // The page count is read from resources on each call, so it follows the tab array's
        // length.
        return activity.resources.getStringArray(R.array.search_tabs_list).size
    }
}
