/*
 * Shows a person's profile images and opens ImageGalleryActivity at the tapped one. The init block
 * builds imageUrls once, at the "backdrop" size and in the same order as imageList, so a row's
 * position is also an index into that list. onBindViewHolder loads each thumbnail at the "cast"
 * size with Picasso. The cast item layout is reused here with its name, character and overlay
 * views hidden.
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
import app.binding.CastItemBinding
import app.common.ImageUrlBuilder
import com.dornelix.spartly.R
import com.dornelix.spartly.activity.ImageGalleryActivity
import com.dornelix.spartly.pojo.popularPeople.info.Profile
import com.squareup.picasso.Picasso

class ProfileImageAdapter(
    private val context: Context,
    private val imageList: List<Profile>
) : RecyclerView.Adapter<ProfileImageAdapter.ImageViewHolder>() {

    /**
     * Holds one entry per Profile, nulls included, so that indices line up with imageList.
     */
    private val imageUrls = ArrayList<String?>()

    init {
        for (profile in imageList) {
            // imageList does not change after construction, so these URLs are built once and never
            // refreshed.
            imageUrls.add(ImageUrlBuilder.buildImageUrl(profile.filePath, "backdrop"))
        }
    }

    class ImageViewHolder(binding: CastItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val nameView: TextView = binding.actorName
        private val characterView: TextView = binding.characterName
        val imageView: ImageView = binding.actorImg
        private val overlayView: View = binding.blackOverlay

        init {
            // Only this adapter creates these holders, and nothing turns the views back on, so
            // they stay hidden for every row.
            nameView.visibility = View.GONE
            characterView.visibility = View.GONE
            overlayView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = CastItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int = imageList.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The thumbnail uses the "cast" size, which differs from the "backdrop" URLs sent to the
        // gallery.
        val imageUrl = ImageUrlBuilder.buildImageUrl(imageList[position].filePath, "cast")
        // The same drawable serves as the placeholder while the image loads and as the fallback
        // when it fails.
        Picasso.get()
            .load(imageUrl)
            .placeholder(R.drawable.poster_placeholder)
            .error(R.drawable.poster_placeholder)
            .into(holder.imageView)

        holder.itemView.setOnClickListener {
            // The position is captured at bind time, and the listener is replaced whenever the
            // holder rebinds.
            openGallery(this, position, it)
        }
    }

    private fun openGallery(adapter: ProfileImageAdapter, position: Int, view: View) {
        adapter.context.startActivity(Intent(adapter.context, ImageGalleryActivity::class.java).apply {
            putExtra("position", position)
            // The gallery gets the full ArrayList of URLs, sent through the Serializable overload,
            // together with the start index.
            putExtra("imageUrls", adapter.imageUrls)
        })
    }
}
