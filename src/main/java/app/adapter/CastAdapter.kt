/*
 * Shows cast members in a RecyclerView, one row for each entry of castList, with the name, the
 * character and a profile image that Picasso loads from a URL built by ImageUrlBuilder. Each view
 * holder sets itself as its row's click handler in its init block. On a tap, it looks up the row's
 * current adapter position in castList and passes that Cast to the listener the adapter was built
 * with.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CastItemBinding
import app.common.ImageUrlBuilder
import com.dornelix.spartly.R
import com.dornelix.spartly.pojo.moviedetail.newpojo.Cast
import com.squareup.picasso.Picasso

class CastAdapter(
    private val castList: List<Cast>,
    private val listener: OnCastClickListener
) : RecyclerView.Adapter<CastAdapter.CastViewHolder>() {

    // Define the interface for click events
    interface OnCastClickListener {
        fun onCastClick(cast: Cast?)
    }

    // Inflate layout for each item in the list
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastViewHolder {
        val binding = CastItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CastViewHolder(binding, listener)
    }

    // Bind data to the ViewHolder
    override fun onBindViewHolder(holder: CastViewHolder, position: Int) {
        val cast = castList[position]
        holder.nameText.text = cast.name
        holder.characterText.text = cast.character

        // The profile path and the "cast" label go to ImageUrlBuilder, and Picasso loads whatever
        // URL it returns. The poster placeholder shows while the image loads and also if loading
        // fails.
        val actorImgPath = ImageUrlBuilder.buildImageUrl(cast.profilePath, "cast")

        // Load actor image using Picasso
        Picasso.get()
            .load(actorImgPath)
            .placeholder(R.drawable.poster_placeholder)
            .error(R.drawable.poster_placeholder)
            .into(holder.castImage)
    }

    // Return total item count
    override fun getItemCount() = castList.size

    // ViewHolder class
    inner class CastViewHolder(
        binding: CastItemBinding,
        private val listener: OnCastClickListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        val nameText: TextView = binding.actorName
        val characterText: TextView = binding.characterName
        val castImage: ImageView = binding.actorImg

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // bindingAdapterPosition is read when the tap happens, so the Cast that is sent is the
            // one bound to this row at that moment, even if earlier rows have been inserted or
            // removed since it was bound.
            listener.onCastClick(castList[bindingAdapterPosition])
        }
    }
}
