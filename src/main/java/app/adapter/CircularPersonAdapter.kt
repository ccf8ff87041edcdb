/*
 * Binds a list of people to circular items, each showing a name and a profile image. Tapping a
 * person who has both a profile path and an id opens ProfileDetailActivity. onBindViewHolder
 * resets each holder before filling it. openProfile packs the person, the image URL and a backdrop
 * URL into the intent extras.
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
import app.binding.PeopleCircularItemBinding
import app.common.ImageUrlBuilder
import imaging.ImageLoader
import com.dornelix.spartly.R
import com.dornelix.spartly.activity.ProfileDetailActivity
import com.dornelix.spartly.pojo.popularPeople.Result

/**
 * Same flow as PersonListAdapter, using the circular item layout.
 */
class CircularPersonAdapter(
    private val context: Context,
    private val resultList: List<Result>
) : RecyclerView.Adapter<CircularPersonAdapter.PersonViewHolder>() {

    /**
     * Holds the two bound views, so binds don't repeat the lookup.
     */
    class PersonViewHolder(binding: PeopleCircularItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameText: TextView = binding.actorsTxt
        val imageView: ImageView = binding.peopleImg
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val binding = PeopleCircularItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PersonViewHolder(binding)
    }

    override fun getItemCount(): Int = resultList.size

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        val person = resultList[position]
        // People without a profile path or id get their name, the placeholder and no click
        // listener, so a recycled holder keeps nothing of the earlier person.
        holder.nameText.text = person.name
        ImageLoader.load(holder.imageView, null, R.drawable.placeholder_peoplee)
        holder.itemView.setOnClickListener(null)
        // Both the profile path and the id must be present; if either is missing, the holder keeps
        // its reset state.
        person.profilePath?.let { profilePath ->
            person.id?.let { id ->
                holder.nameText.text = person.name
                // Built with the "cast" kind; the same URL is shown here and handed on to the
                // profile screen.
                val profileImage = ImageUrlBuilder.buildImageUrl(profilePath, "cast")
                ImageLoader.load(
                    holder.imageView,
                    profileImage,
                    R.drawable.poster_placeholder
                )
                // The listener is set on every bind, so it always targets the person now at this
                // position.
                holder.itemView.setOnClickListener {
                    openProfile(this,profileImage, person, it)
                }
            }
        }
    }

    /**
     * Starts the profile screen from the adapter's context, so that context must be able to start
     * an activity.
     */
    private fun openProfile(adapter: CircularPersonAdapter, imageUrl: String?, person: Result, view: View) {
        adapter.context.startActivity(Intent(adapter.context, ProfileDetailActivity::class.java).apply {
            putExtra("profilePicLink", imageUrl)
            putExtra("profileDetails", person)
            // The id goes as a string. The whole Result also travels as profileDetails, which
            // compiles only because Result is Parcelable or Serializable.
            putExtra("profileId", person.id.toString())
            putExtra("profileName", person.name)
            var bgUrl: String? = null
            // A null or empty knownFor or a null first backdrop leaves bgUrl null, but an empty
            // backdrop string is still passed to the builder.
            person.knownFor?.takeIf { !it.isEmpty() && person.knownFor!![0]?.backdropPath != null }?.let {
                // Example: if the first known-for title has a backdrop path p, profileBackground
                // is the builder's backdrop URL for p. If knownFor is empty, the extra is null.
                bgUrl = ImageUrlBuilder.buildImageUrl(person.knownFor!![0]?.backdropPath, "backdrop")
            }
            putExtra("profileBackground", bgUrl)
        })
    }
}
