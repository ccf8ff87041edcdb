/*
 * Pages through a list of image URLs, one image per page, loading each with Picasso. Binding only
 * loads the URL at the position into the page's ImageView; there is no click handling.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BackgroundPagerImageBinding
import com.dornelix.spartly.R
import com.squareup.picasso.Picasso

/**
 * RecyclerView reads the given list directly, so later changes to it show only after the adapter
 * is notified.
 */
class ImageSliderAdapter(private val imageList: ArrayList<String>) :
    RecyclerView.Adapter<ImageSliderAdapter.ImageViewHolder>() {
    inner class ImageViewHolder(binding: BackgroundPagerImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val imageView: ImageView

        init {
            imageView = binding.imageView
        }
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun onBindViewHolder(holder: ImageSliderAdapter.ImageViewHolder, position: Int) {
        val imageUrl = imageList.get(position)
        // The poster placeholder shows while loading and also stays in place when the load fails,
        // so a bad URL still leaves an image in the page.
        Picasso.get()
            .load(imageUrl)
            .placeholder(R.drawable.poster_placeholder)
            .error(R.drawable.poster_placeholder)
            .into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageSliderAdapter.ImageViewHolder {
        val binding = BackgroundPagerImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return ImageViewHolder(binding)
    }
}
