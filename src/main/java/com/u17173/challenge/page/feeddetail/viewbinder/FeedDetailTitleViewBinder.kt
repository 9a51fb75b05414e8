/*
 * Binds a title entry by copying its text into a single TextView. A null item leaves the
 * previously bound text on a recycled row, and the view is found by id on every bind rather than
 * kept in a field.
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

class FeedDetailTitleViewBinder : ItemViewBinder<FeedDetailVm.TitleVm, FeedDetailTitleViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.feed_detail_title, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FeedDetailVm.TitleVm) {
        holder.setData(item)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<FeedDetailVm.TitleVm>(itemView) {
        override fun setData(vm: FeedDetailVm.TitleVm?) {
            super.setData(vm)
            if (vm != null) {
                itemView.findViewById<TextView>(R.id.tvTitle).text = vm.text
            }
        }
    }
}
