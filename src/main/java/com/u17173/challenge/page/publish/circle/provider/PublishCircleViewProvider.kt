/*
 * Binds one circle of the circle picker list: it loads the circle's icon with Glide and shows its
 * title. The holder looks up both views once at construction and setData only fills them, so each
 * rebind of a recycled holder does no view lookups.
 */
package com.u17173.challenge.page.publish.circle.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.data.model.PublishCircleModel
import me.drakeet.multitype.ItemViewBinder

/** A circle of the choose-circle list: its icon and title. */
class PublishCircleViewProvider : ItemViewBinder<PublishCircleModel, PublishCircleViewProvider.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: PublishCircleModel) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.publish_recyclerview_item_pick_circle, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<PublishCircleModel>(itemView) {

        private val iconImage: ImageView = itemView.findViewById(R.id.ivSubscribedCircle)
        private val titleText: TextView = itemView.findViewById(R.id.tvCircleTitle)

        override fun setData(circle: PublishCircleModel?) {
            super.setData(circle)
            // A null circle is still stored by super.setData but leaves the icon and title as they
            // were last bound.
            circle?.let {
                // Loading into the same ImageView replaces any earlier Glide request on it, so a
                // recycled holder's pending icon load for a previous circle is dropped.
                GlideUtils.getRequestManager(context).load(it.icon).into(iconImage)
                titleText.text = it.title
            }
        }
    }
}
