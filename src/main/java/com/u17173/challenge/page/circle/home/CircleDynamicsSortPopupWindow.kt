/*
 * Popup that offers two sort orders for circle dynamics. Picking one posts the chosen key on
 * SmartBus under a fixed event name and then closes the popup. The window is focusable and sized
 * to its content.
 */
package com.u17173.challenge.page.circle.home

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.R

/**
 * 圈子动态的排序菜单：最新回复 / 最新发布
 */
class CircleDynamicsSortPopupWindow(activity: Activity) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.circle_popup_dynamics_sort, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {

    init {
        // A transparent drawable (color 0) is set as the background, so the layout's own look
        // shows through.
        setBackgroundDrawable(ColorDrawable(0))
        contentView.findViewById<TextView>(R.id.tvSortReply).setOnClickListener { select("reply") }
        contentView.findViewById<TextView>(R.id.tvSortModify).setOnClickListener { select("modify") }
    }

    private fun select(sort: String) {
        // Subscribers receive "reply" or "modify" as the payload and must listen under exactly
        // this event name.
        SmartBus.get().post("circle_filter_condition_change_dynamics_sort", sort)
        dismiss()
    }
}
