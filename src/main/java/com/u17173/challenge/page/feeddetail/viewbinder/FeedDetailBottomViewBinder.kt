/*
 * Renders the bottom block of a feed detail: tags, the circle entry, and the share, collect and
 * assist buttons with their counts. A full bind fills every part through setData. SharePayload and
 * CollectPayload let a partial update refresh only the share or collect button, using the model
 * the holder already holds. A companion entry point switches the feed between favorited and
 * unfavorited based on its current status.
 */
package com.u17173.challenge.page.feeddetail.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.feed.action.CollectAction
import com.u17173.challenge.page.feed.viewholder.cards.WrapTagViewHolder
import com.u17173.challenge.page.feeddetail.e.CircleViewHolder
import me.drakeet.multitype.ItemViewBinder

class FeedDetailBottomViewBinder : ItemViewBinder<FeedDetailVm.DetailBottomVm, FeedDetailBottomViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: FeedDetailVm.DetailBottomVm) {
        holder.setData(item)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: FeedDetailVm.DetailBottomVm,
        payloads: MutableList<Any>
    ) {
        // With no payloads the whole item is rebound. Otherwise each payload refreshes only its
        // own button, and payloads of any other type are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            payloads.forEach {
                when (it) {
                    is SharePayload -> holder.refreshShareCount()
                    is CollectPayload -> holder.refreshCollectCount()
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.feed_detail_content_bottom, parent, false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<FeedDetailVm.DetailBottomVm>(itemView) {
        /**
         * Both child holders share this item view, and both are filled from the bottom model in
         * setData.
         */
        private val tagViewHolder = WrapTagViewHolder(itemView, this)
        private val circleViewHolder = CircleViewHolder(itemView, this)

        init {
            itemView.findViewById<TextView>(R.id.tvShare).setOnClickListener(FeedShareClickListener(this))
            itemView.findViewById<TextView>(R.id.tvCollect).setOnClickListener(FeedFavoriteClickListener(this))
            itemView.findViewById<TextView>(R.id.tvAssist).setOnClickListener(FeedAssistClickListener(this))
        }

        companion object {

            /**
             * This gives callers outside the holder a way to reach the private toggle.
             */
            fun onCollectClicked(holder: ViewHolder) {
                holder.toggleCollect()
            }

        }

        private fun toggleCollect() {
            // Nothing happens when no data is bound. A status equal to favorite means the feed is
            // already collected, so the tap unfavorites it.
            itemData?.apply {
                if ("favorite" == collectStatus) {
                    CollectAction.instance.unfavorite(feedId)
                } else {
                    CollectAction.instance.favorite(feedId)
                }
            }
        }

        fun refreshShareCount() {
            itemData.shareCount.also {
                // A count of zero or less shows a fixed label instead of a number: 3 shows 3, and
                // 0 shows the label.
                itemView.findViewById<TextView>(R.id.tvShare).text = if (it > 0) "$it" else "分享"
            }
        }

        fun refreshCollectCount() {
            itemData.collectCount.also {
                itemView.findViewById<TextView>(R.id.tvCollect).apply {
                    text = if (it > 0) "$it" else "收藏"
                    // This reads the held model, so the icon and count show the new state only
                    // after that model's fields have changed.
                    if ("favorite" == itemData.collectStatus) {
                        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.feed_collect_icon, 0, 0)
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.feed_uncollect_icon, 0, 0)
                    }
                }
            }
        }

        override fun setData(vm: FeedDetailVm.DetailBottomVm?) {
            super.setData(vm)
            vm?.apply {
                tagViewHolder.setData(tagVm)
                circleViewHolder.setData(circleVm)
                refreshShareCount()
                refreshCollectCount()
                itemView.findViewById<TextView>(R.id.tvAssist).text = if (assistCount > 0) "$assistCount" else "助力"
            }
        }
    }

    class SharePayload
    class CollectPayload

}
