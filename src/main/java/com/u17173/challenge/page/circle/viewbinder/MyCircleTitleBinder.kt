/*
 * Binds the header of the my-circle section. The binder inflates the header layout, and the
 * ViewHolder wires only the ivIcon image, not the whole row, to the shared
 * MyCircleTitleClickListener. The header has no bound content, so setData only defers to the base
 * class.
 */
package com.u17173.challenge.page.circle.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.CircleHomeMyCircleTitleVm
import me.drakeet.multitype.ItemViewBinder

class MyCircleTitleBinder : ItemViewBinder<CircleHomeMyCircleTitleVm, MyCircleTitleBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CircleHomeMyCircleTitleVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.circle_home_my_circle_title, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<CircleHomeMyCircleTitleVm>(itemView) {

        init {
            // Looked up once in init; the layout must contain ivIcon, or findViewById yields null
            // and this call fails.
            itemView.findViewById<ImageView>(R.id.ivIcon).setOnClickListener(MyCircleTitleClickListener)
        }

        override fun setData(vm: CircleHomeMyCircleTitleVm?) {
            super.setData(vm)
        }
    }
}
