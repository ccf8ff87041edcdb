/*
 * Shows each result of a CustomList as a row with its name and backdrop image, and hands the
 * tapped result back through CustomListItemListener. onCreateViewHolder inflates the row layout
 * and gives each holder the listener. onBindViewHolder fills a holder's text and image for one
 * position. The holder's click handler looks the result up again by the holder's current adapter
 * position. getItemCount and the click handler both force-unwrap results, so the list must be
 * non-null before the adapter is attached.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleListLayoutBinding
import com.dornelix.spartly.R
import com.dornelix.spartly.pojo.list.CustomList
import com.dornelix.spartly.pojo.list.ResultItem
import app.common.ImageUrlBuilder
import imaging.ImageLoader

class CustomListAdapter(
    private var customList: CustomList,
    private val onCustomListItemListener: CustomListItemListener
) : RecyclerView.Adapter<CustomListAdapter.CustomListViewHolder>() {

    interface CustomListItemListener {
        fun onItemClick(item: ResultItem)
    }

    inner class CustomListViewHolder(
        binding: SingleListLayoutBinding,
        private val onCustomListItemListener: CustomListItemListener
    ) : RecyclerView.ViewHolder(binding.getRoot()), View.OnClickListener {
        var textView: TextView
        var imageView: ImageView

        init {
            imageView = binding.listImg
            textView = binding.listTxt
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The result is read from the list when the row is tapped rather than captured at
            // bind, so the listener gets whatever item the holder shows at that moment.
            onCustomListItemListener.onItemClick(customList.results!![getBindingAdapterPosition()])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomListViewHolder {
        val binding = SingleListLayoutBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent, false
        )
        return CustomListViewHolder(binding, onCustomListItemListener)
    }

    override fun getItemCount(): Int {
        return customList.results!!.size
    }

    override fun onBindViewHolder(holder: CustomListViewHolder, position: Int) {
        // The ?. chain means a missing item passes a null name and a null backdrop path on instead
        // of throwing here.
        val item = customList.results?.get(position)
        holder.textView.setText(item?.name)
        val imageUrl = ImageUrlBuilder.buildImageUrl(item?.backdropPath, "movie-list")
        // The last argument is 5 * 60 * 1000 = 300000 milliseconds, five minutes, the same value
        // the other adapters pass to ImageLoader.
        ImageLoader.load(
            holder.imageView,
            imageUrl,
            R.drawable.poster_placeholder,
            (5 * 60 * 1000).toLong()
        )
    }
}
