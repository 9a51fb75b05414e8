/*
 * Binds a feed's like, reply and share counts and its like state into a card's count row. It also
 * wires the row's buttons to separate listener classes that call back into this holder. Listeners
 * are attached once in init and read the holder's current subItemData at click time, so rebinding
 * through setData changes what they act on. The like action and the popup helper are created
 * lazily on first use through shared factory objects.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.CountVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.feed.action.LikeAction
import com.u17173.challenge.page.feeddetail.helper.FeedDetailPopupHelper

/**
 * 点赞/转发/评论
 */
class CountViewHolder(itemView: View, parent: SmartViewHolder<*>) : SmartChildViewHolder<CountVm>(itemView, parent) {

    val countContainer = itemView.findViewById<View>(R.id.countContainer)

    companion object {
        // Lets MoreClickListener, which lives outside this class, reach the private showPopup.
        fun handleMoreClick(holder: CountViewHolder, view: View) {
            holder.showPopup(view)
        }
    }

    val likeAction: LikeAction by lazy(LikeActionFactory)

    /**
     * Created on first use with whatever activity is resumed at that moment, and then kept for the
     * holder's lifetime.
     */
    private val popupWindowHelper:FeedDetailPopupHelper by lazy(PopupWindowHelperFactory)

    init {
        // The like counter is looked up without ?., so the layout must contain tvLikeCount; the
        // other three views are treated as optional.
        countContainer.findViewById<TextView>(R.id.tvLikeCount).setOnClickListener(LikeClickListener(this))
        countContainer.findViewById<TextView>(R.id.tvReplyCount)?.setOnClickListener(ReplyClickListener(this))
        countContainer.findViewById<TextView>(R.id.tvShareCount)?.setOnClickListener(ShareClickListener(this))
        countContainer.findViewById<ImageView>(R.id.ivMore)?.setOnClickListener(MoreClickListener(this))
    }

    private fun showPopup(view:View){
        val parentItemData = parentViewHolder.itemData
        // The popup appears only under a FeedVm parent. Other parent types, or a null state from
        // buildForFeed, make the tap do nothing.
        if (parentItemData is FeedVm) {
            val popupState = popupWindowHelper.buildForFeed(view,
                    this@CountViewHolder.subItemData, 5, parentItemData.feedShareVm
            )
            popupState?.let {
                popupWindowHelper.showAnchoredPopup(it)
            }
        }
    }



    override fun setData(vm: CountVm?) {
        super.setData(vm)
        if (vm == null) {
            countContainer.visibility = View.GONE
            return
        }

        countContainer.visibility = View.VISIBLE
        countContainer.findViewById<ImageView>(R.id.ivMore)?.visibility = View.VISIBLE
        // A zero count shows empty text rather than "0": shareCount 0 shows nothing, and 12 shows
        // "12".
        if (vm.shareCount == 0) {
            countContainer.findViewById<TextView>(R.id.tvShareCount)?.setText("")
        } else {
            countContainer.findViewById<TextView>(R.id.tvShareCount)?.text = vm.shareCount.toString()
        }

        if (vm.replyCount == 0) {
            countContainer.findViewById<TextView>(R.id.tvReplyCount)?.setText("")
        } else {
            countContainer.findViewById<TextView>(R.id.tvReplyCount)?.text = vm.replyCount.toString()
        }

        if (vm.likeCount == 0) {
            countContainer.findViewById<TextView>(R.id.tvLikeCount)?.setText("")
        } else {
            countContainer.findViewById<TextView>(R.id.tvLikeCount)?.text = vm.likeCount.toString()
        }

        // Only the exact status "like" selects the highlighted icon; any other value, including
        // null, shows the normal one.
        if ("like" == vm.likeStatus) {
            countContainer.findViewById<TextView>(R.id.tvLikeCount)?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_like_light_small, 0, 0, 0)
        } else {
            countContainer.findViewById<TextView>(R.id.tvLikeCount)?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_like_normal_small, 0, 0, 0)
        }
    }
}
