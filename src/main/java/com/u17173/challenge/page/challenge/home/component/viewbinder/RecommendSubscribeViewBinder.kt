/*
 * Binds Circle items into recommended-circle rows of a multitype list. Each row shows an icon, a
 * title and a subscribe label whose text, color and background follow isSubscribed. The holder
 * wires two listeners once in init, CircleSubscribeClickListener on the label and
 * CircleIconClickListener on the icon. Both read the holder's bound item when tapped, so setData
 * must have run before a tap can act on a circle.
 */
package com.u17173.challenge.page.challenge.home.component.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.util.loadCenterCropImage
import me.drakeet.multitype.ItemViewBinder

class RecommendSubscribeViewBinder : ItemViewBinder<Circle, RecommendSubscribeViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.challenge_recycle_item_recommend_subscribe, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, itemData: Circle) {
        holder.setData(itemData)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<Circle>(itemView) {
        init {
            itemView.findViewById<TextView>(R.id.tvSubscribe).setOnClickListener(CircleSubscribeClickListener(this))
            itemView.findViewById<RoundedImageView>(R.id.ivIcon).setOnClickListener(CircleIconClickListener(this))
        }

        /**
         * Called from onBindViewHolder on every bind, including for recycled holders.
         */
        override fun setData(circle: Circle?) {
            super.setData(circle)
            circle?.let {
                itemView.findViewById<RoundedImageView>(R.id.ivIcon).loadCenterCropImage(it.icon)
                itemView.findViewById<TextView>(R.id.tvCircleName).text = it.title

                // Both branches set text, text color and background together, so a reused holder
                // never keeps part of the other state's styling. If tvSubscribe is missing, the
                // whole block is skipped.
                itemView.findViewById<TextView>(R.id.tvSubscribe)?.let { textView ->
                    if (it.isSubscribed) {
                        textView.text = ResourceHelper.getString(R.string.challenge_home_circle_subscribed)
                        textView.setTextColor(ResourceHelper.getColor(R.color.base_text_1_color))
                        textView.setBackgroundResource(R.drawable.challenge_home_recommend_circle_un_subscribe_bg)
                    } else {
                        textView.text = ResourceHelper.getString(R.string.challenge_home_circle_un_subscribe)
                        textView.setTextColor(ResourceHelper.getColor(R.color.white))
                        textView.setBackgroundResource(R.drawable.challenge_home_recommend_circle_subscribed_bg)
                    }
                }
            }
        }
    }
}
