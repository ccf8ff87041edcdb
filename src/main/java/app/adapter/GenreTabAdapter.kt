/*
 * Supplies a ViewPager2 with one CategoryListFragment page per genre. The category picks either
 * the movie or the series genre string array. Each page receives its position, the "genreAdapter"
 * flag and the category in its arguments bundle.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dornelix.spartly.R
import app.fragment.CategoryListFragment

class GenreTabAdapter(fragment: Fragment, private val category: String) :
    FragmentStateAdapter(fragment) {
    /**
     * The match ignores case, so "Movie" selects movie genres, while any other value, "tv"
     * included, falls back to series genres.
     */
    private val genres: Array<String> =
        fragment.resources.getStringArray(
            if (category.equals(
                    "movie",
                    true
                )
            ) R.array.movie_genre_list else R.array.series_genre_list
        )

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle().apply {
            putInt("position", position)
            putString("flag", "genreAdapter")
            putString("category", category)
        }
        return CategoryListFragment().apply { arguments = bundle }
    }

    override fun getItemCount(): Int = genres.size
}
