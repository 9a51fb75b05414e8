/*
 * Binds the hot-special-tag row of the circle dynamics list, drawing a HotSpecialTagView from a
 * CircleFilterConditionVm and, once a selection exists, a FilterMenuView as well. The current
 * selection lives in the binder, not the holder. setSelection stores it, and every holder, being
 * an inner class, reads it on its next bind. Callers must therefore rebind the row for a new
 * selection to appear.
 */
package com.u17173.challenge.page.circle.home.dynamics.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.page.circle.home.component.filterdialog.FilterMenuView
import com.u17173.challenge.page.circle.home.component.hotspecailtag.HotSpecialTagView
import kotlinx.android.synthetic.main.circle_dynamics_recycle_item_hot_special_tag.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * 圈子 热门专题
 */
class HotSpecialTagViewBinder : ItemViewBinder<CircleFilterConditionVm, HotSpecialTagViewBinder.ViewHolder>() {

    /**
     * These stay null until setSelection is first called; while selectedCondition is null, the
     * filter menu is not shown.
     */
    private var selectedCondition: CircleSelectedCondition? = null
    private var selectedPosition: Int? = null
    private var selectedSubPosition: Int? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.circle_dynamics_recycle_item_hot_special_tag, parent, false))
    }

    fun setSelection(
        circleSelectedCondition: CircleSelectedCondition,
        selectedPosition: Int,
        selectedSubPosition: Int
    ) {
        this.selectedCondition = circleSelectedCondition
        this.selectedPosition = selectedPosition
        this.selectedSubPosition = selectedSubPosition
    }

    override fun onBindViewHolder(holder: ViewHolder, itemData: CircleFilterConditionVm) {
        holder.setData(itemData)
    }


    inner class ViewHolder(itemView: View) : SmartViewHolder<CircleFilterConditionVm>(itemView) {

        override fun setData(data: CircleFilterConditionVm?) {
            super.setData(data)
            // Nothing is drawn for a null item; otherwise unset positions fall back to 0 for both
            // views.
            data ?: return
            (itemView.hotSpecialTagView as HotSpecialTagView).bindFilterCondition(
                data, selectedCondition, selectedPosition ?: 0,
                selectedSubPosition ?: 0
            )
            selectedCondition?.let {
                (itemView.filterMenuView as FilterMenuView).show(data, it, selectedPosition ?: 0)
            }
            // The tag view is made visible after binding, whether or not a selection exists.
            itemView.hotSpecialTagView.visibility = View.VISIBLE
        }
    }
}
