/*
 * Builds one EpisodeStreamFragment page per season. Each page gets its own Season along with the
 * series-wide title, IDs, genre and image through its arguments Bundle.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragment.EpisodeStreamFragment
import com.dornelix.spartly.pojo.tvdetail.Season

class SeasonsPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val seasonList: List<Season>,
    private val title: String,
    private val imdbId: String,
    private val seriesId: String,
    private val genre: String,
    private val image: String
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        val fragment = EpisodeStreamFragment()
        val args = Bundle()
        // The page count equals seasonList.size, so every position indexes a real season. The
        // season number is sent as a string, and the whole Season also goes in via
        // putSerializable, which requires Season to be Serializable.
        args.putString("season_no", seasonList[position].seasonNumber)
        args.putSerializable("season", seasonList[position])
        // seriesId travels under the "tmdb_id" key.
        args.putString("tmdb_id", seriesId)
        args.putString("title", title)
        args.putString("imdb_id", imdbId)
        args.putString("genre", genre)
        args.putString("image", image)
        fragment.arguments = args
        return fragment
    }

    override fun getItemCount(): Int {
        return seasonList.size
    }
}
