/*
 * Binds the unlogin circle title header on the circle home list. The binder inflates a fixed
 * layout and passes each CircleHomeUnloginCircleTitleVm to a ViewHolder that wires no clicks and
 * sets no views. What it shows comes entirely from the layout, and the vm has no effect on screen.
 */
package com.u17173.challenge.page.circle.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.CircleHomeUnloginCircleTitleVm
import me.drakeet.multitype.ItemViewBinder

class UnloginCircleTitleBinder : ItemViewBinder<CircleHomeUnloginCircleTitleVm, UnloginCircleTitleBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CircleHomeUnloginCircleTitleVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.circle_home_unlogin_circle_title, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<CircleHomeUnloginCircleTitleVm>(itemView) {

        override fun setData(vm: CircleHomeUnloginCircleTitleVm?) {
            super.setData(vm)
        }
    }
}
