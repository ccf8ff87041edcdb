/*
 * Lists the episodes of one Season as RecyclerView rows, each with a name, an expandable overview,
 * the episode number, the air date, the vote average and a still image loaded by Picasso. The
 * adapter reads season.episodes on every count, bind and click, so that list must stay non-null
 * while the adapter is attached. A tap on a row's image wrapper sends the episode at the row's
 * current position to the episode listener. Binding position 2 hands that row's ad frame to the ad
 * listener so the caller can place a native ad there.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutItemEpisodeBinding
import app.common.DebugLog
import app.common.ImageUrlBuilder
import com.dornelix.spartly.R
import com.dornelix.spartly.pojo.tvdetail.Episode
import com.dornelix.spartly.pojo.tvdetail.Season
import com.dornelix.spartly.utils.ExpandableTextView
import com.squareup.picasso.Picasso

class EpisodeAdapter(
    private val season: Season,
    private val listener: OnEpisodeClickListener,
    private val adListener: OnNativeAdListener,
    private val showPlayIcon: Boolean
) : RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

    // Interface for episode item click
    interface OnEpisodeClickListener {
        fun onEpisodeClick(episode: Episode?)
    }
    interface OnNativeAdListener {
        fun onNativeAdReady(adFrameLayout: FrameLayout)
    }
    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position. Because of this, a play icon hidden on one row, or the ad frame of position
     * 2, is never carried into another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    // Inflate layout for each item in the list
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = LayoutItemEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpisodeViewHolder(binding, listener)
    }

    // Bind data to the ViewHolder
    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = season.episodes!![position]
        holder.nameText.text = episode.name
        holder.overviewText.text = episode.overview
        holder.episodeNoText.text = "Episode ${episode.episodeNumber}"
        holder.dateText.text = episode.airDate
        holder.ratingText.text = episode.voteAverage.toString()

        if(!showPlayIcon)
        {
            holder.playIcon.visibility=View.GONE
        }

        val stillPath = ImageUrlBuilder.buildImageUrl(episode.stillPath, "movie-list")

        DebugLog.logWarn("Image",stillPath)
        Picasso.get()
            .load(stillPath)
            .placeholder(R.drawable.placeholder_landscape)
            .error(R.drawable.placeholder_landscape)
            .into(holder.stillImage)

        // This fires on every bind of position 2, including rebinds after scrolling back, so the
        // ad listener may receive the same frame more than once.
        if (position == 2) {
            adListener.onNativeAdReady(holder.nativeAdFrame)
        }
    }

    // Return total item count
    override fun getItemCount() = season.episodes!!.size

    // ViewHolder class
    inner class EpisodeViewHolder(
        binding: LayoutItemEpisodeBinding,
        private val listener: OnEpisodeClickListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        val nameText: TextView = binding.nameTxt
        val overviewText: ExpandableTextView = binding.overview
        val episodeNoText: TextView = binding.episodeNo
        val dateText: TextView = binding.date
        val ratingText: TextView = binding.rating
        val stillImage: ImageView = binding.imageView
        val playIcon: ImageView = binding.playIconImg
        val nativeAdFrame: FrameLayout = binding.nativeAdFrameLayout
        val imageWrapperLayout: RelativeLayout = binding.imageViewWrapper

        init {
            // Only the image wrapper gets the click listener, so taps elsewhere on the row do not
            // reach onClick.
            binding.imageViewWrapper.setOnClickListener(this)
        }

        // Handle item click
        override fun onClick(v: View) {
            listener.onEpisodeClick(season.episodes?.get(bindingAdapterPosition))
        }
    }

    // Positions double as item ids
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
