/*
 * MultiType binder for circle rows. onCreateViewHolder inflates a row, and its ViewHolder attaches
 * a CircleSelectListener once per holder. onBindViewHolder passes each Circle to setData, which
 * hands it to the base class and fills in the icon, the title and the new-circle badge. The
 * listener is given the holder rather than a circle, so a tap always acts on the item most
 * recently bound to that row.
 */
package com.u17173.challenge.page.publish.circle.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.data.model.Circle
import me.drakeet.multitype.ItemViewBinder

class CircleViewBinder : ItemViewBinder<Circle, CircleViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Circle) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.publish_recyclerview_item_pick_circle, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<Circle>(itemView) {

        private val subscribedIcon : ImageView = itemView.findViewById(R.id.ivSubscribedCircle)
        private val titleText: TextView = itemView.findViewById(R.id.tvCircleTitle)

        init {
            itemView.setOnClickListener(CircleSelectListener(this, itemView))
        }

        override fun setData(circle: Circle?) {
            super.setData(circle)
            // A null circle skips the whole block, so the icon, title and drawable from a previous
            // bind stay in place.
            circle?.let {
                GlideUtils.getRequestManager(context).load(it.icon).into(subscribedIcon)
                titleText.text = it.title
                // Resource id 0 means no drawable, so a recycled row that showed the badge loses
                // it when bound to a circle that is not new.
                val rightDrawable = if (it.isNew) {
                    R.drawable.icon_circle_new
                } else {
                    0
                }
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0)
            }
        }
    }
}
