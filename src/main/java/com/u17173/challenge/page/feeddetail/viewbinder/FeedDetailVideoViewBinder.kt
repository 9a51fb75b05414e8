/*
 * Binds a video item by handing it to a VideoViewHolder section from the feed cards package, built
 * on this row's view with this holder. The binder adds no views or logic of its own beyond
 * inflating the detail layout.
 */
package com.u17173.challenge.page.feeddetail.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.VideoVm
import com.u17173.challenge.page.feed.viewholder.cards.VideoViewHolder
import me.drakeet.multitype.ItemViewBinder

class FeedDetailVideoViewBinder : ItemViewBinder<VideoVm, FeedDetailVideoViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.feed_detail_video, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VideoVm) {
        holder.setData(item)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<VideoVm>(itemView) {

        private val videoSection = VideoViewHolder(itemView, this)

        override fun setData(vm: VideoVm?) {
            super.setData(vm)
            // Unlike the other binders here, null is forwarded to the section too, so how a
            // missing item is handled is left to it.
            videoSection.setData(vm)
        }
    }
}
