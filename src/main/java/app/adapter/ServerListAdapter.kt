/*
 * Shows one tappable row per server entry, splitting each entry at its last space into the server
 * label and its link. The click listener is set on every bind and captures that row's entry, so a
 * recycled row never reports an earlier server.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleStreamingItemBinding

/**
 * One row per entry of ServerListBuilder.buildServerList ("server url"): shows the server, and a
 * tap hands the server and its URL to the listener.
 */
class ServerListAdapter(
    private val servers: ArrayList<String>,
    private val listener: ServerSelectListener
) : RecyclerView.Adapter<ServerListAdapter.ServerViewHolder>() {

    interface ServerSelectListener {
        fun onServerSelected(server: String, serverLink: String)
    }

    class ServerViewHolder(val binding: SingleStreamingItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun getItemCount(): Int = servers.size

    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        val entry = servers[position]
        // Splitting at the last space lets server names contain spaces: "Alpha Two xyz" shows
        // "Alpha Two" and sends "xyz". An entry with no space yields the whole entry as both the
        // server and the link.
        val server = entry.substringBeforeLast(' ')
        holder.binding.mediaTypeText.text = server
        holder.binding.rootView.setOnClickListener { listener.onServerSelected(server, entry.substringAfterLast(' ')) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder =
        ServerViewHolder(SingleStreamingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
