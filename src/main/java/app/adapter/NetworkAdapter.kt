/*
 * Shows a row of network logos, one image for each Network in networkList. onCreateViewHolder
 * inflates SingleChannelBinding and keeps only its image view. onBindViewHolder builds each logo
 * URL and passes it to ImageLoader with a landscape placeholder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleChannelBinding
import app.common.DebugLog
import imaging.ImageLoader
import com.dornelix.spartly.R
import com.dornelix.spartly.pojo.tvdetail.Network

class NetworkAdapter(private val networkList: List<Network>) : RecyclerView.Adapter<NetworkAdapter.NetworkViewHolder>() {

    class NetworkViewHolder(binding: SingleChannelBinding) : RecyclerView.ViewHolder(binding.root) {
        val logoImage: ImageView = binding.image
    }

    override fun getItemCount(): Int = networkList.size

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        // Logos are requested at the fixed h30 size segment rather than through ImageUrlBuilder,
        // and logoPath (which starts with "/") is appended as given.
        val channelLogo = "${System.getProperty("images.url", "https://image.tmdb.org/")}t/p/h30${networkList[position].logoPath}"
        // Each built URL is logged under the tag "channelLogo" every time a row binds.
        DebugLog.logWarn("channelLogo", channelLogo)
        ImageLoader.load(
            holder.logoImage,
            channelLogo,
            R.drawable.placeholder_landscape
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        val binding = SingleChannelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NetworkViewHolder(binding)
    }
}
