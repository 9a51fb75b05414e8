/*
 * Shows when a linked post was created and where it came from, and hides the link block when no
 * source is bound. Tapping the source label opens the link.
 */
package com.u17173.challenge.page.feeddetail.e

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.model.FeedDetail

class LinkViewHolder(
    private val itemView: View,
    parent: SmartViewHolder<*>
) : SmartChildViewHolder<FeedDetail.LinkPostSource>(itemView, parent) {

    init {
        itemView.findViewById<TextView>(R.id.tvLinkPostLink).setOnClickListener(LinkClickListener(this))
    }

    override fun setData(source: FeedDetail.LinkPostSource?) {
        super.setData(source)
        if (source == null) itemView.findViewById<LinearLayout>(R.id.linkContainer).visibility = View.GONE
        else {
            itemView.findViewById<TextView>(R.id.tvLinkCreateTime).text = source.time
            itemView.findViewById<TextView>(R.id.tvLinkPostLink).text =
                if (TextUtils.isEmpty(source.from)) "来自站外" else "来自${source.from}"

        }
    }
}
