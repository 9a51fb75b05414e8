/*
 * Binds the top content block of the share bill for a FeedDetailVm.DetailTopVm. The view holder
 * shares one inflated view among three sub-holders for the link post, the feed top and the topic,
 * each created with this holder as parent. setData fans the item's parts out to them. Binds that
 * carry payloads are ignored, so only full binds refresh the block.
 */
package com.u17173.challenge.page.feed.share.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.page.feed.viewholder.cards.FeedTopViewHolder
import com.u17173.challenge.page.feeddetail.e.LinkViewHolder
import com.u17173.challenge.page.feeddetail.e.TopicViewHolder
import me.drakeet.multitype.ItemViewBinder

/**
 * 分享模板顶部内容部分
 */
class FeedShareBillTopViewBinder : ItemViewBinder<FeedDetailVm.DetailTopVm, FeedShareBillTopViewBinder.ViewHolder>()  {
    override fun onBindViewHolder(holder: ViewHolder, item: FeedDetailVm.DetailTopVm) {
        holder.setData(item)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: FeedDetailVm.DetailTopVm,
        payloads: MutableList<Any>
    ) {
        // A partial update with non-empty payloads is skipped entirely rather than applied, so the
        // current views stay as they are.
        if(payloads.isEmpty()){
            onBindViewHolder(holder,item)
        }
    }



    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.feed_share_bill_top,parent,false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<FeedDetailVm.DetailTopVm>(itemView) {

        private val linkPostHolder = LinkViewHolder(itemView, this)
        private val topHolder = FeedTopViewHolder(itemView, this)
        private val topicHolder = TopicViewHolder(itemView, this)

        override fun setData(vm: FeedDetailVm.DetailTopVm?) {
            super.setData(vm)
            // A null item is still passed to the base setData, but the three sub-holders keep
            // their previous contents.
            if (vm != null) {
                linkPostHolder.setData(vm.linkPostSource)
                topHolder.setData(vm.topVm)
                topicHolder.setData(vm.topicVm)
            }

        }
    }
}
