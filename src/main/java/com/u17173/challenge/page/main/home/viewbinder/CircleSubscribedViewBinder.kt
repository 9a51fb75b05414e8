/*
 * Binds subscribed-circle items, each of which shows only the circle's icon through
 * loadRoundedImage. Taps go to CircleSubscribedClickListener.
 */
package com.u17173.challenge.page.main.home.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.util.loadRoundedImage
import me.drakeet.multitype.ItemViewBinder

/**
 * 已关注圈子
 */
class CircleSubscribedViewBinder : ItemViewBinder<Circle, CircleSubscribedViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, data: Circle) {
        holder.setData(data)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.circle_item_subscribed, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<Circle>(itemView) {

        init {
            // Set once at creation; the listener reads itemData on each tap, so it follows later
            // rebinding.
            itemView?.setOnClickListener(CircleSubscribedClickListener(this))
        }

        override fun setData(data: Circle?) {
            super.setData(data)

            if (data == null) return
            // The icon view is looked up on every bind rather than cached, and a null circle
            // returns before any image load.
            val iconView = itemView.findViewById<RoundedImageView>(R.id.ivCircleIcon)
            iconView.loadRoundedImage(data.icon)
        }
    }
}
