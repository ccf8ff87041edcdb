package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SinglePosterBinding
import app.common.ImageUrlBuilder
import imaging.ImageLoader
import com.dornelix.spartly.R
import com.dornelix.spartly.activity.MovieDetailActivity
import com.dornelix.spartly.activity.SeriesDetailActivity
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie

class CategoryResultAdapter(
    private val context: Context,
    private val results: List<Movie>,
    private val category: String
) : RecyclerView.Adapter<CategoryResultAdapter.ResultViewHolder>() {
    // Each position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // The recycled pool is keyed by type, so a holder only comes back for the same position.
        // State left over from an early return or an unset field never reaches another item.
        return position
    }

    // Inflate the item layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        // Inflate the layout
        val binding = SinglePosterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResultViewHolder(binding)
    }

    // Bind data to the ViewHolder
    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        val result = results[position]

        // Such items keep the inflated defaults and get no click listener.
        if (result.id == null || result.posterPath == null) return

        // Set the movie title or TV show name
        if (result.title != null || result.originalTitle != null || result.originalName != null || result.name != null) {
            // The preference order is title, then name, then originalTitle, then originalName.
            holder.titleText.text = result.title ?: result.name ?: result.originalTitle ?: result.originalName
        }

        // Handle rating
        if (result.voteAverage != null && result.voteAverage > 0.0) {
            holder.ratingBar.visibility = View.VISIBLE
            // For example, a voteAverage of 8.0 becomes 40.0 and then 4.0 stars, which is half of
            // the ten-point value.
            val ratingValue = result.voteAverage * 5 // Convert the rating to x/5
            holder.ratingBar.rating = (ratingValue.toFloat() / 10) // Set to 5-star scale
            holder.ratingText.text = "${result.voteAverage}"
        } else {
            // INVISIBLE rather than GONE keeps the bar's space, so the text beside it does not
            // shift.
            holder.ratingBar.visibility = View.INVISIBLE
            holder.ratingText.text = "N/A"
        }

        // Set the user rating
        if (result.rating != null) {
            // This view is only ever made visible here. It relies on the per-position view type so
            // it is not carried over to other items.
            holder.userRatingText.text = result.rating
            holder.userRatingText.visibility = View.VISIBLE
        }

        // Load the poster image
        val posterUrl = ImageUrlBuilder.buildImageUrl(result.posterPath, "poster")
        ImageLoader.load(holder.posterImage, posterUrl, R.drawable.poster_placeholder, 300000)

        // Handle click event
        holder.itemView.setOnClickListener {
            // "movie" or "movies" in any letter case opens movie details. Every other category,
            // including an empty one, opens series details.
            if (category.equals("movies", true) ||
                category.equals("movie", true)
            ) {
                MovieDetailActivity.start(context, result)
            } else {
                SeriesDetailActivity.start(context, result)
            }
        }
    }

    // True while the list may still get further pages appended
    var hasMore: Boolean = false

    // Shows rows appended to the backing list
    fun refresh() {
        notifyDataSetChanged()
    }

    // Return total number of items
    override fun getItemCount(): Int {
        return results.size
    }

    // ViewHolder class
    inner class ResultViewHolder(binding: SinglePosterBinding) : RecyclerView.ViewHolder(binding.rootView) {
        val ratingBar: RatingBar = binding.ratingBar
        val ratingText: TextView = binding.ratingNoTxt
        val titleText: TextView = binding.txtTitle
        val posterImage: ImageView = binding.imgMovie
        val watchlistImage: ImageView = binding.watchlistImg
        val favouriteImage: ImageView = binding.favouriteImg
        val userRatingText: TextView = binding.userRating
    }
}
