/*
 * Binds Report.Item rows for a MultiType list: each row inflates the report item layout, and its
 * ViewHolder stores the item and shows its label in tvReportTitle. The click listener is attached
 * once per holder in init, so a reused holder keeps one listener that reads the holder's item at
 * click time.
 */
package com.u17173.challenge.page.feeddetail.components.report.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.model.Report
import me.drakeet.multitype.ItemViewBinder

/**
 * 举报选项ViewBinder
 */
class ReportViewBinder : ItemViewBinder<Report.Item, ReportViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // With a null parent, the layout's root layout params are not applied from any parent at
        // inflation.
        val view = inflater.inflate(R.layout.feed_detail_recycle_item_report, null, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Report.Item) {
        holder.setData(item)
    }

    /**
     * 举报选项ViewHolder
     */
    class ViewHolder(itemView: View) : SmartViewHolder<Report.Item>(itemView) {

        init {
            itemView.setOnClickListener(ReportItemClickListener(this))
        }

        override fun setData(item: Report.Item?) {
            super.setData(item)
            // A null item sets the title text to null.
            itemView.findViewById<TextView>(R.id.tvReportTitle).text = item?.label
        }
    }
}
