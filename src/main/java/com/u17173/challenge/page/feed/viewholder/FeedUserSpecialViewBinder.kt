/*
 * Binds UserSpecialFeedVm items to user_special_feed_item views through the createView and
 * createViewHolder hooks of BaseItemViewBinder. Each holder splits the model across card parts
 * built on the same item view, and its click listener receives the holder. Partial rebinds
 * carrying SpecialRefreshPayload redraw only the count part and leave the rest of the item
 * untouched.
 */
package com.u17173.challenge.page.feed.viewholder

import android.os.MessageQueue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm
import com.u17173.challenge.page.feed.viewholder.cards.ContentWithTitleViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.CountViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.FeedTopViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.FeedTopicViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.ImageListViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.PassFlagViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.SpecialFeedViewHolder
import com.torbedor.we.x2c.X2C

class FeedUserSpecialViewBinder : BaseItemViewBinder<UserSpecialFeedVm, FeedUserSpecialViewBinder.ViewHolder>(), MessageQueue.IdleHandler {

    /**
     * The parts are created once per holder and reused on every bind. setData passes the whole
     * model to the bottom part and only showPassFlag to the pass flag part.
     */
    inner class ViewHolder(itemView: View) : SmartViewHolder<UserSpecialFeedVm>(itemView) {
        private val topInfo = FeedTopViewHolder(itemView, this)
        private val topic = FeedTopicViewHolder(itemView, this)
        private val content = ContentWithTitleViewHolder(itemView, this)
        private val images = ImageListViewHolder(itemView, this)
        private val count = CountViewHolder(itemView, this)
        private val bottom = SpecialFeedViewHolder(itemView, this)
        private val passFlag = PassFlagViewHolder(itemView, this)

        init {
            itemView.setOnClickListener(UserSpecialClickListener(this))
        }

        override fun setData(feedVm: UserSpecialFeedVm) {
            super.setData(feedVm)
            topInfo.setData(feedVm.topVm)
            topic.setData(feedVm.topicVm)
            content.setData(feedVm.contentVm)
            images.setData(feedVm.imageVms)
            count.setData(feedVm.countVm)
            bottom.setData(feedVm)
            passFlag.setData(feedVm.showPassFlag)
        }

        fun refreshCount() {
            // Redraws only the count part, from the countVm of itemData cast to UserSpecialFeedVm;
            // the other parts keep what they last showed.
            count.setData((itemData as UserSpecialFeedVm).countVm);
        }
    }

    /**
     * 局部更新 Payload
     */
    class SpecialRefreshPayload

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The view is inflated with a null root, so its params are set explicitly to match the
        // parent's width and wrap the content's height.
        val view = X2C.inflate(parent.context, R.layout.user_special_feed_item, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UserSpecialFeedVm) {
        holder.setData(item)
    }

    /**
     * 局部更新
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: UserSpecialFeedVm,
        payloads: MutableList<Any>
    ) {
        // RecyclerView passes an empty payload list when it wants a full bind, so the plain
        // setData path is used.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
            return
        }
        // Several notifications can arrive merged in one list. Each SpecialRefreshPayload
        // refreshes the count, and any other payload type is ignored, which leaves the item as it
        // was.
        payloads.forEach { payload ->
            if (payload is SpecialRefreshPayload) {
                holder.refreshCount()
            }
        }
    }
}
