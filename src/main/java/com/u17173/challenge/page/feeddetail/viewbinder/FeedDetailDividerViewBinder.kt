/*
 * Binds a divider entry of a feed detail list to an inflated divider layout. The holder only
 * stores the model, because nothing in the divider is filled from it.
 */
package com.u17173.challenge.page.feeddetail.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import me.drakeet.multitype.ItemViewBinder

class FeedDetailDividerViewBinder : ItemViewBinder<FeedDetailVm.DividerVm, FeedDetailDividerViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: FeedDetailVm.DividerVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The layout is inflated without attaching, so the list attaches the row itself.
        return ViewHolder(inflater.inflate(R.layout.feed_detail_divider, parent, false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<FeedDetailVm.DividerVm>(itemView)
}
