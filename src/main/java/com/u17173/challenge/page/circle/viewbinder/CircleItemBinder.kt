/*
 * Binds recommended-circle rows on the circle home list. The binder inflates the row layout and
 * passes each CircleHomeRecommendCircleVm to its ViewHolder, which fills the icon, title and
 * subscriber count and toggles a new badge. Taps go to a RecommendCircleClickListener made once
 * per holder, which opens whichever circle is bound when the tap happens.
 */
package com.u17173.challenge.page.circle.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.util.NumberFormatter
import com.u17173.challenge.base.view.RoundRectImageView
import com.u17173.challenge.data.viewmodel.CircleHomeRecommendCircleVm
import com.u17173.challenge.util.loadCenterCropImage
import me.drakeet.multitype.ItemViewBinder

class CircleItemBinder : ItemViewBinder<CircleHomeRecommendCircleVm, CircleItemBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CircleHomeRecommendCircleVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.circle_home_recommend_circle, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<CircleHomeRecommendCircleVm>(itemView) {

        init {
            itemView.setOnClickListener(RecommendCircleClickListener(this))
        }

        override fun setData(vm: CircleHomeRecommendCircleVm?) {
            super.setData(vm)
            itemView.findViewById<RoundRectImageView>(R.id.ivIcon).loadCenterCropImage(vm?.iconUrl)
            itemView.findViewById<TextView>(R.id.tvTitle).text = vm?.title
            // A null vm or count falls back to 0. The Int is widened to Long for NumberFormatter
            // and followed by the 人订阅 suffix, so even a null vm shows a formatted zero.
            itemView.findViewById<TextView>(R.id.tvSubcribeCount).text = "${NumberFormatter.format((vm?.subcribedCount
                    ?: 0).toLong())}人订阅"

            // Only an explicit true shows the badge. False, or a null vm, hides it as INVISIBLE,
            // so the row keeps its layout space.
            if (vm?.isNew == true) {
                itemView.findViewById<ImageView>(R.id.ivNew).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.ivNew).visibility = View.INVISIBLE
            }
        }
    }
}
