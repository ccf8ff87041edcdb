/*
 * Binds a list of Movie items to poster cards that each show a title, a star rating and a poster,
 * and reports taps through KnownForListener. onCreateViewHolder inflates SinglePosterBinding and
 * gives each MovieViewHolder the listener. onBindViewHolder fills the holder's views from
 * resultList at that position. The holder's click handler reads the same resultList by the
 * holder's current position, so the list must match what is on screen.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SinglePosterBinding
import app.common.DebugLog
import app.common.ImageUrlBuilder
import imaging.ImageLoader
import com.dornelix.spartly.R
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie

class KnownForAdapter(
    private val resultList: List<Movie>,
    private val onMovieItemListener: KnownForListener
) : RecyclerView.Adapter<KnownForAdapter.MovieViewHolder>() {

    /**
     * Callback the holder uses to pass the tapped Movie back to the screen that owns this adapter.
     */
    interface KnownForListener {
        fun onMovieClick(movie: Movie)
    }

    // Every position is treated as its own view type
    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int = resultList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val binding = SinglePosterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MovieViewHolder(binding, onMovieItemListener)
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val movie = resultList[position]
        // If all four name fields are null, none of the holder's views are touched for that item.
        if (movie.title != null || movie.originalTitle != null || movie.originalName != null || movie.name != null) {
            // The fallback order is title, then name, then originalTitle, then originalName.
            val title = when {
                movie.title != null -> movie.title
                movie.name != null -> movie.name
                else -> movie.originalTitle ?: movie.originalName
            }
            holder.let {
                it.titleText.text = title
                // A null, zero or negative average hides the bar with INVISIBLE, so it keeps its
                // space in the row, and shows "N/A" instead.
                if (movie.voteAverage != null && movie.voteAverage > 0.0) {
                    it.ratingBar.visibility = View.VISIBLE
                    // Maps the average onto five stars by halving it: 7.6 gives 7.6 * 5 / 10 = 3.8
                    // stars.
                    val rating = (movie.voteAverage * 5).toFloat() / 10
                    it.ratingBar.rating = rating
                    // The text shows the raw average, such as "7.6", not the halved star value.
                    it.ratingText.text = movie.voteAverage.toString()
                } else {
                    it.ratingBar.visibility = View.INVISIBLE
                    it.ratingText.text = "N/A"
                }

                // The "poster" key picks the poster image size, and the poster placeholder
                // drawable is handed to ImageLoader with the URL.
                val posterUrl = ImageUrlBuilder.buildImageUrl(movie.posterPath, "poster")
                ImageLoader.load(it.posterImage, posterUrl, R.drawable.poster_placeholder)
            }
        }
    }

    inner class MovieViewHolder(
        binding: SinglePosterBinding,
        private val onMovieItemListener: KnownForListener
    ) : RecyclerView.ViewHolder(binding.rootView), View.OnClickListener {

        val ratingBar: RatingBar = binding.ratingBar
        val ratingText: TextView = binding.ratingNoTxt
        val titleText: TextView = binding.txtTitle
        val posterImage: ImageView = binding.imgMovie

        init {
            // The whole item row is clickable, and the holder itself is the listener.
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            DebugLog.logTrace("here is the on click")
            // The movie is taken from the holder's position at tap time rather than one captured
            // at bind time.
            onMovieItemListener.onMovieClick(resultList[bindingAdapterPosition])
        }
    }
}
