/*
 * Binds the create-circle entry of the circle home list, which has no data-driven views. The
 * binder inflates the entry layout, and its ViewHolder attaches the shared
 * AppliedCirclesClickListener object to the whole row. Tapping the row therefore records the click
 * and opens the applied-circles web path.
 */
package com.u17173.challenge.page.circle.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.CircleHomeCreateCircleVm
import me.drakeet.multitype.ItemViewBinder

class CreateCircleBinder : ItemViewBinder<CircleHomeCreateCircleVm, CreateCircleBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CircleHomeCreateCircleVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.circle_home_create_circle, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<CircleHomeCreateCircleVm>(itemView) {

        init {
            itemView.setOnClickListener(AppliedCirclesClickListener)
        }

        /**
         * Only defers to the base class; no view in this row reads the vm.
         */
        override fun setData(vm: CircleHomeCreateCircleVm?) {
            super.setData(vm)
        }
    }
}
