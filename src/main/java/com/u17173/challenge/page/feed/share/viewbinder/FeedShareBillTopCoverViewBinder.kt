/*
 * Binds the top cover block of the share bill. The view holder is inflated from
 * feed_share_bill_recycle_item_top_cover, and each bind only stores the FeedShareBillTopVm through
 * SmartViewHolder.setData, with no views filled in here.
 */
package com.u17173.challenge.page.feed.share.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedShareBillTopVm
import me.drakeet.multitype.ItemViewBinder

/**
 * 分享模板 顶部封面 部分
 */
class FeedShareBillTopCoverViewBinder : ItemViewBinder<FeedShareBillTopVm,FeedShareBillTopCoverViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, itemData: FeedShareBillTopVm) {
        holder.setData(itemData)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.feed_share_bill_recycle_item_top_cover,parent,false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<FeedShareBillTopVm>(itemView) {

        /**
         * Beyond the base call, no view is updated here.
         */
        override fun setData(vm: FeedShareBillTopVm?) {
            super.setData(vm)


        }
    }
}
