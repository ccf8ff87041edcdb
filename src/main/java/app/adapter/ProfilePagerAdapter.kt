/*
 * Supplies the pages of a profile ViewPager2. The page count follows the length of the
 * actor_category string array, and each page gets a new fragment whose arguments carry profileId.
 * Page 0 is a PersonDetailFragment, which also receives the profile when one was given. Pages 1
 * and 2 are ProfileCreditsFragment instances that mediaType tells which credits to show.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragment.PersonDetailFragment
import app.fragment.ProfileCreditsFragment
import com.dornelix.spartly.R
import com.dornelix.spartly.pojo.popularPeople.Result

class ProfilePagerAdapter(private val activity: FragmentActivity, private val profileId:String, private val profile: Result?) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int  = activity.resources.getStringArray(R.array.actor_category).size
    override fun createFragment(position: Int): Fragment {
        // Return a NEW fragment instance in createFragment(int)
        val fragment:Fragment
        val bundle: Bundle = Bundle()

        bundle.putString("profileId", profileId)

        when(position){
            0->{
                if (profile != null) {
                    bundle.putSerializable("profileDetails", profile)
                }
                fragment = PersonDetailFragment()
                fragment.arguments = bundle
            }
            1->{
                bundle.putString("mediaType", "movie_credits")
                fragment = ProfileCreditsFragment()
                fragment.arguments = bundle
            }
            2->{
                bundle.putSerializable("mediaType", "tv_credits")
                fragment = ProfileCreditsFragment()
                fragment.arguments = bundle
            }
            else->{
                // Reached only when actor_category has more than three entries, because only
                // positions 0 to 2 have pages.
                throw IllegalStateException("Unexpected position: $position")
            }
        }

        return fragment
    }
}
