/*
 * Binds the user's own circle rows on the circle home list. The binder inflates the row and hands
 * each CircleHomeMyCircleVm to its ViewHolder, which shows the icon with center cropping and the
 * title. A MyCircleClickListener created once in init reads the holder's current item on tap. That
 * lets one listener serve every item a recycled holder shows.
 */
package com.u17173.challenge.page.circle.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.view.RoundRectImageView
import com.u17173.challenge.data.viewmodel.CircleHomeMyCircleVm
import com.u17173.challenge.util.loadCenterCropImage
import me.drakeet.multitype.ItemViewBinder

class MyCircleItemBinder : ItemViewBinder<CircleHomeMyCircleVm, MyCircleItemBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CircleHomeMyCircleVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.circle_home_my_circle, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<CircleHomeMyCircleVm>(itemView) {

        init {
            itemView.setOnClickListener(MyCircleClickListener(this))
        }

        override fun setData(vm: CircleHomeMyCircleVm?) {
            super.setData(vm)
            // A null vm passes a null url and title straight through to the views.
            itemView.findViewById<RoundRectImageView>(R.id.ivIcon).loadCenterCropImage(vm?.iconUrl)
            itemView.findViewById<TextView>(R.id.tvTitle).text = vm?.title
        }
    }
}
