/*
 * Binds a headline block of a feed detail list. The binder inflates the headline layout once per
 * holder, and each bind writes the model's text into the headline view.
 */
package com.u17173.challenge.page.feeddetail.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import me.drakeet.multitype.ItemViewBinder

class FeedDetailHeadlineViewBinder : ItemViewBinder<FeedDetailVm.HeadlineBlockVm, FeedDetailHeadlineViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: FeedDetailVm.HeadlineBlockVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.feed_detail_headline, parent, false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<FeedDetailVm.HeadlineBlockVm>(itemView) {

        override fun setData(vm: FeedDetailVm.HeadlineBlockVm?) {
            super.setData(vm)
            // A null model leaves the earlier text in place, so a reused row would keep its old
            // headline.
            vm?.apply {
                itemView.findViewById<TextView>(R.id.tvHeadline).text = text
            }
        }
    }
}
