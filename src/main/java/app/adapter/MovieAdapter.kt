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

class MovieAdapter(private val context: Context, private val movies: List<Movie>) :
    RecyclerView.Adapter<MovieAdapter.PosterViewHolder>() {
    // Each position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // The pool is keyed by type, so a holder is only reused for its own position and skipped
        // binds leave no stale data elsewhere.
        return position
    }

    // Inflate the item layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        // Inflate the layout
        val binding = SinglePosterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PosterViewHolder(binding)
    }

    // Bind data to the ViewHolder
    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        val movie = movies[position]

        // Check for null values in movie object
        if (movie.id == null || movie.posterPath == null) return

        // Set movie title or TV show name
        holder.titleText.text = movie.title ?: movie.originalName

        // Handle rating
        if (movie.voteAverage != null && movie.voteAverage > 0.0) {
            holder.ratingBar.visibility = View.VISIBLE
            // For example, 7.0 becomes 35.0 and then 3.5 stars, which is half of the ten-point
            // value.
            val ratingValue = movie.voteAverage * 5 // Convert to x/5
            holder.ratingBar.rating = (ratingValue.toFloat() / 10) // Set star rating
            holder.ratingText.text = "${movie.voteAverage}" // Display rating text
        } else {
            // INVISIBLE keeps the bar's space, so rated and unrated rows line up.
            holder.ratingBar.visibility = View.INVISIBLE // Hide rating bar
            holder.ratingText.text = "N/A" // Display 'N/A' for no rating
        }

        // Load the poster image
        val posterUrl = ImageUrlBuilder.buildImageUrl(movie.posterPath, "poster")
        // This uses the same poster size and placeholder as CategoryResultAdapter.
        ImageLoader.load(holder.posterImage, posterUrl, R.drawable.poster_placeholder, 300000)


        // Handle click event
        holder.itemView.setOnClickListener {
            if (movie.mediaType.equals("tv", ignoreCase = true)) SeriesDetailActivity.start(context, movie)
            else MovieDetailActivity.start(context, movie)

        }
    }

    // Return total number of items
    override fun getItemCount(): Int {
        return movies.size
    }

    // ViewHolder class
    class PosterViewHolder(binding: SinglePosterBinding) : RecyclerView.ViewHolder(binding.rootView) {
        val ratingBar: RatingBar = binding.ratingBar
        val ratingText: TextView = binding.ratingNoTxt
        val titleText: TextView = binding.txtTitle
        val posterImage: ImageView = binding.imgMovie
    }
}
