/*
 * Binds a link block into a row that shows the link's image and one line of text, with the title
 * preferred over the URL. The click listener is attached once in init and given the holder rather
 * than an item, so rebinding a recycled row needs no new listener.
 */
package com.u17173.challenge.page.feeddetail.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.view.RoundRectImageView
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.util.loadFeedLinkImage
import me.drakeet.multitype.ItemViewBinder

class FeedDetailLinkViewBinder : ItemViewBinder<FeedDetailVm.LinkBlockVm, FeedDetailLinkViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.feed_detail_link, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FeedDetailVm.LinkBlockVm) {
        holder.setData(item)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<FeedDetailVm.LinkBlockVm>(itemView) {

        init {
            itemView.setOnClickListener(LinkClickListener(this))
        }

        override fun setData(vm: FeedDetailVm.LinkBlockVm?) {
            super.setData(vm)
            if (vm != null) {
                itemView.findViewById<RoundRectImageView>(R.id.ivLinkIcon).loadFeedLinkImage(vm.image)
                // TextUtils.isEmpty treats both null and "" as empty, and either one shows the URL
                // instead of the title.
                itemView.findViewById<TextView>(R.id.tvUrlOrTitle).text = if (TextUtils.isEmpty(vm.title)) vm.url else vm.title
            }
        }
    }
}
