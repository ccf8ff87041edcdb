/*
 * Shows movies or TV shows as horizontal cards with a name, a poster and a rating, and reports
 * taps with the tapped movie and the adapter's media type. mediaType is fixed for the whole
 * adapter and decides both which title field is shown and what the click listener receives.
 * Ratings above zero fill a five-star bar scaled from the ten-point vote average. Missing or zero
 * ratings hide the bar and show "N/A".
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleMovieHorizontalLayoutBinding
import com.dornelix.spartly.R
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie
import app.common.ImageUrlBuilder
import imaging.ImageLoader

class HorizontalMovieAdapter(
    private val onHorizontalMovieItemListener: OnMovieClickListener,
    private val movieList: List<Movie>,
    private val mediaType: String
) : RecyclerView.Adapter<HorizontalMovieAdapter.MovieViewHolder>() {

    inner class MovieViewHolder(
        binding: SingleMovieHorizontalLayoutBinding,
        private val onHorizontalMovieItemListener: OnMovieClickListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var nameView: TextView
        var posterView: ImageView
        var ratingBar: RatingBar
        var ratingText: TextView

        init {
            nameView = binding.txtMovieName
            posterView = binding.imgMovie
            ratingBar = binding.ratingBar
            ratingText = binding.ratingNoTxt

            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Reads the movie at the holder's current position when it is tapped and pairs it with
            // the adapter-wide mediaType.
            onHorizontalMovieItemListener.onMovieClick(movieList[bindingAdapterPosition], mediaType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val binding = SingleMovieHorizontalLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MovieViewHolder(binding, onHorizontalMovieItemListener)
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val movie = movieList[position]

        // Only "tv", in any case, uses name; every other media type uses title.
        holder.nameView.text =
            if (mediaType.equals("tv", true)) movie.name else movie.title

        val imageUrl = ImageUrlBuilder.buildImageUrl(movie.posterPath, "poster")
        // 300_000L is five minutes in milliseconds, the same value the other adapters build as 5 *
        // 60 * 1000.
        ImageLoader.load(holder.posterView, imageUrl, R.drawable.poster_placeholder, 300_000L)

        // takeIf turns a null or non-positive average into null, so the run branch handles both
        // cases. For an average of 8, the bar shows 5 * 8 / 10 = 4 stars.
        movie.voteAverage?.takeIf { it > 0 }?.also {
            holder.ratingBar.visibility = View.VISIBLE
            // The vote average is out of 10, the bar shows five stars
            holder.ratingBar.rating = (5 * it).toFloat() / 10
            // The text shows the raw ten-point average, not the star count.
            holder.ratingText.text = it.toString()
        } ?: run {
            // INVISIBLE rather than GONE keeps the bar's space, so rated and unrated cards keep
            // the same layout.
            holder.ratingBar.visibility = View.INVISIBLE
            holder.ratingText.text = "N/A"
        }
    }

    override fun getItemCount(): Int = movieList.size

    fun interface OnMovieClickListener {
        fun onMovieClick(movie: Movie?, mediaType: String?)
    }
}
