/*
 * Lays out the home screen as a vertical list of category rows, each with a heading, a horizontal
 * media list, a see-all button, a banner image and an ad frame. The adapter itself only sets the
 * heading; filling the horizontal list is handed to MediaCategoryListener.onCategoryBound along
 * with the row's recycler and root view. Only row 0 can show the banner, and only row 2 passes its
 * frame to NativeAdListener. Taps go to SeeMoreListener with the row's item, or to
 * InviteFriendListener for the banner.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleMediaCategoryBinding
import com.dornelix.spartly.R
import com.dornelix.spartly.pojo.HomeCategoryItem
import imaging.ImageLoader

class HomeCategoryAdapter(
    private val homeCategoryItemArrayList: List<HomeCategoryItem>,
    private val onMediaCategoryListener: MediaCategoryListener,
    private val onMediaCategorySeeMoreListener: SeeMoreListener,
    private val onNativeAdListener: NativeAdListener,
    private val onNetworkListener: NetworkListener,
    private val onInviteFriendListener: InviteFriendListener,
    private val showUnlimited: Boolean,
    private val unlimitedImgUrl: String
) : RecyclerView.Adapter<HomeCategoryAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(
        binding: SingleMediaCategoryBinding,
        private val onMediaCategorySeeMoreListener: SeeMoreListener
    ) : RecyclerView.ViewHolder(binding.getRoot()), View.OnClickListener {
        val headingView: TextView
        private val seeAllView: ImageView
        val unlimitedImage: ImageView
        val mediaRecycler: RecyclerView
        private val networkRecycler: RecyclerView
        val adFrame: FrameLayout

        init {
            headingView = binding.headingTxt
            seeAllView = binding.seeAll
            unlimitedImage = binding.imgUnlimited
            mediaRecycler = binding.mediaHorizontalRecycler
            networkRecycler = binding.networkHorizontalRecycler
            adFrame = binding.nativeAdFrameLayout
            this.unlimitedImage.setOnClickListener(this)
            seeAllView.setOnClickListener(this)
        }

        /**
         * Both click targets share this handler, and the view id decides which listener fires.
         */
        override fun onClick(view: View) {
            when (view.getId()) {
                R.id.img_unlimited -> onInviteFriendListener.onInviteFriendClick()
                // The category is looked up by the holder's current position at click time.
                R.id.see_all -> onMediaCategorySeeMoreListener.onSeeMoreClick(homeCategoryItemArrayList.get(getBindingAdapterPosition()))
            }
        }
    }

    fun interface SeeMoreListener {
        fun onSeeMoreClick(item: HomeCategoryItem?)
    }

    fun interface MediaCategoryListener {
        fun onCategoryBound(item: HomeCategoryItem?, recyclerView: RecyclerView?, itemView: View?)
    }

    interface NetworkListener

    fun interface NativeAdListener {
        fun onNativeAdReady(adView: FrameLayout?)
    }

    fun interface InviteFriendListener {
        fun onInviteFriendClick()
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // The row is hidden at every bind, and this adapter never sets it back to visible;
        // onCategoryBound receives the root view along with the item.
        holder.itemView.visibility = View.GONE
        val item = homeCategoryItemArrayList.get(position)
        holder.headingView.setText(item.title)
        // Holders are marked non-recyclable, so each row keeps its own views and horizontal list
        // instead of being reused for another position.
        holder.setIsRecyclable(false)
        onMediaCategoryListener.onCategoryBound(
            item, holder.mediaRecycler, holder.itemView
        )

        // Only the first row shows the banner, and only when showUnlimited is true. Nothing here
        // hides unlimitedImage, so its default visibility comes from the layout.
        if (position == 0 && this.showUnlimited) {
            holder.unlimitedImage.setVisibility(View.VISIBLE);
            ImageLoader.load(
                holder.unlimitedImage,
                unlimitedImgUrl,
                R.drawable.placeholder_landscape,
                5 * 60 * 1000L
            );
        }
        // Only the third row passes its ad frame. With fewer than three categories, the ad
        // listener is never called.
        if (position == 2) onNativeAdListener.onNativeAdReady(holder.adFrame);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = SingleMediaCategoryBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent, false
        )
        return CategoryViewHolder(binding, onMediaCategorySeeMoreListener)
    }

    override fun getItemCount(): Int {
        return homeCategoryItemArrayList.size
    }
}
