/*
 * Binds one entry of the mix list inside a popup, showing its cover, title and view count. The
 * binder's constructor takes the popup window, and each inner ViewHolder reaches it, so every
 * row's click listener gets that same popup instance alongside the holder.
 */
package com.u17173.challenge.page.feeddetail.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.util.loadCenterCropImage
import me.drakeet.multitype.ItemViewBinder

class MixPopupWindowViewBinder(private val mPopupWindow: PopupWindow) : ItemViewBinder<FeedMixVm, MixPopupWindowViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.feed_detail_mix_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FeedMixVm) {
        holder.setData(item)
    }

    /**
     * Declared inner so the holder can read mPopupWindow from the enclosing binder when it
     * attaches its click listener.
     */
    inner class ViewHolder(itemView: View) : SmartViewHolder<FeedMixVm>(itemView) {

        init {
            itemView.setOnClickListener(MixItemClickListener(this, mPopupWindow))
        }

        override fun setData(vm: FeedMixVm?) {
            super.setData(vm)
            if (vm != null) {
                itemView.findViewById<RoundedImageView>(R.id.ivMixCover).loadCenterCropImage(vm.cover)
                itemView.findViewById<TextView>(R.id.tvMixTitle).text = vm.title
                // The count is shown as a plain number with no grouping or units, e.g. 12000
                // appears as "12000".
                itemView.findViewById<TextView>(R.id.tvViewCount).text = vm.viewCount.toString()
            }
        }
    }
}
