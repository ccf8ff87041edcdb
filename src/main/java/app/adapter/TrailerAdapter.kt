/*
 * Lists trailer videos with a thumbnail and a name, and opens a tapped trailer's YouTube watch
 * page with an ACTION_VIEW intent. The thumbnail URL is built from the video key with the
 * "youtube" kind, and the same key forms the watch URL. Clicks are wired at bind time and capture
 * that row's result.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTrailerItemBinding
import com.dornelix.spartly.R
import com.dornelix.spartly.pojo.moviedetail.newpojo.VideoResult
import app.common.ImageUrlBuilder
import imaging.ImageLoader

class TrailerAdapter(private val context: Context, private val trailerList: List<VideoResult>) :
    RecyclerView.Adapter<TrailerAdapter.TrailerViewHolder>() {
    /**
     * The holder is not inner and does not touch the adapter; click handling is attached in
     * onBindViewHolder instead.
     */
    class TrailerViewHolder(binding: SingleTrailerItemBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        val thumbView: ImageView
        val nameView: TextView

        init {
            thumbView = binding.youtubeThumb
            nameView = binding.videoNameText
        }
    }

    private fun openTrailer(result: VideoResult, adapter: TrailerAdapter, v: View?) {
        // The system picks the app that handles the view intent, such as a browser or a video app.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse("https://www.youtube.com/watch?v=" + result.key))
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context given to the adapter must be an
        // Activity for startActivity to work.
        adapter.context.startActivity(intent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailerAdapter.TrailerViewHolder {
        val binding = SingleTrailerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return TrailerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return trailerList.size
    }

    override fun onBindViewHolder(holder: TrailerAdapter.TrailerViewHolder, position: Int) {
        val result = trailerList.get(position)
        val imageUrl = ImageUrlBuilder.buildImageUrl(result.key, "youtube")
        // 5 * 60 * 1000 gives 300000 milliseconds, five minutes.
        ImageLoader.load(holder.thumbView, imageUrl, R.drawable.poster_placeholder, (5 * 60 * 1000).toLong())
        holder.nameView.setText(result.name)
        // A new listener replaces the previous one on every bind, so a reused row always opens the
        // trailer it currently shows.
        holder.itemView.setOnClickListener { v: View? -> openTrailer(result, this, v) }
    }
}
