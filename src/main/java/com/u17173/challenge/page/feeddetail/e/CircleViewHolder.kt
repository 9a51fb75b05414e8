/*
 * Binds a circle model into one section of a parent item's view, showing its icon, its name and
 * its subscriber-count text, and makes the circle container open that circle when tapped.
 */
package com.u17173.challenge.page.feeddetail.e

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.util.loadCenterCropImage

class CircleViewHolder(
        private val itemView: View,
        parent: SmartViewHolder<*>
) : SmartChildViewHolder<FeedDetailVm.CircleVm>(itemView, parent) {
    init {
        // The listener keeps a reference to this holder and reads its data at click time, so
        // attaching it once here also serves every later bind.
        itemView.findViewById<LinearLayout>(R.id.vgCircle).setOnClickListener(CircleClickListener(this))
    }

    override fun setData(vm: FeedDetailVm.CircleVm?) {
        super.setData(vm)
        // A null model leaves the earlier icon and texts in place.
        vm?.apply {
            itemView.findViewById<RoundedImageView>(R.id.ivGameICon).loadCenterCropImage(icon)
            itemView.findViewById<TextView>(R.id.tvGameName).text = name
            itemView.findViewById<TextView>(R.id.tvSubscribeCountDesc).text = subscribeCountDesc
        }
    }
}
