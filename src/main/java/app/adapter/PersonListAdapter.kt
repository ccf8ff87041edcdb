/*
 * Lists people as name-and-photo cards and opens ProfileDetailActivity for a tapped person.
 * onBindViewHolder first resets each holder to the name, a placeholder and no click listener. Only
 * when both profilePath and id are present does it then load the profile photo and attach a click
 * listener. openProfile builds the launch Intent from the person, the photo URL already built for
 * the card and the backdrop of the person's first known-for entry, and it starts the activity from
 * the context given to the adapter.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PeopleItemBinding
import app.common.ImageUrlBuilder
import imaging.ImageLoader
import com.dornelix.spartly.R
import com.dornelix.spartly.activity.ProfileDetailActivity
import com.dornelix.spartly.pojo.popularPeople.Result

class PersonListAdapter(
    private val context: Context,
    private val resultList: List<Result>
) : RecyclerView.Adapter<PersonListAdapter.PersonViewHolder>() {

    class PersonViewHolder(binding: PeopleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameText: TextView = binding.actorsTxt
        val posterImage: ImageView = binding.peopleImg
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val binding = PeopleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PersonViewHolder(binding)
    }

    override fun getItemCount(): Int = resultList.size

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        val person = resultList[position]
        // People without a profile path or id get their name, the placeholder and no click
        // listener, so a recycled holder keeps nothing of the previous person.
        holder.nameText.text = person.name
        ImageLoader.load(holder.posterImage, null, R.drawable.placeholder_peoplee)
        holder.itemView.setOnClickListener(null)
        person.profilePath?.let { profilePath ->
            person.id?.let { profileId ->
                holder.nameText.text = person.name

                // The "cast" size URL is also passed on as profilePicLink, so the detail screen
                // gets the same image the card shows.
                val posterUrl = ImageUrlBuilder.buildImageUrl(profilePath, "cast")
                ImageLoader.load(
                    holder.posterImage,
                    posterUrl,
                    R.drawable.poster_placeholder
                )

                // The listener captures this bind's posterUrl and person, and it is replaced on
                // each rebind.
                holder.itemView.setOnClickListener {
                    openProfile(this,posterUrl, person, it)
                }
            }
        }
    }

    /**
     * The extra keys below are the contract with ProfileDetailActivity, which must read the same
     * names.
     */
    private fun openProfile(adapter: PersonListAdapter, imageUrl: String?, person: Result, view: View) {
        adapter.context.startActivity(Intent(adapter.context, ProfileDetailActivity::class.java).apply {
            putExtra("profilePicLink", imageUrl)
            // The whole Result object goes in as an extra, so putExtra only compiles because
            // Result is Serializable or Parcelable.
            putExtra("profileDetails", person)
            // openProfile is only reached when id is non-null, so this is the plain number as
            // text, for example "287".
            putExtra("profileId", person.id.toString())
            putExtra("profileName", person.name)
            var bgUrl: String? = null
            // Only the first known-for entry is checked. bgUrl stays null, and profileBackground
            // is sent as null, when knownFor is null or empty or when that entry's backdropPath is
            // null or empty.
            person.knownFor?.let { knownFor ->
                knownFor.firstOrNull()?.let { movie ->
                    movie.backdropPath?.takeIf { it.length > 0 }?.let { backdrop ->
                        bgUrl = ImageUrlBuilder.buildImageUrl(backdrop, "backdrop")
                    }
                }
            }
            putExtra("profileBackground", bgUrl)
        })
    }
}
