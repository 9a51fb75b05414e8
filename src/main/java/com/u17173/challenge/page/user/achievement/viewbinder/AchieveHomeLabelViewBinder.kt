/*
 * Binds the section label rows of the achievement list. The binder inflates the label layout into
 * a holder, and each bind copies the model's label into the row's text view.
 */
package com.u17173.challenge.page.user.achievement.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.AchieveLabelVm

import kotlinx.android.synthetic.main.achieve_home_label_item.view.*

import me.drakeet.multitype.ItemViewBinder

class AchieveHomeLabelViewBinder : ItemViewBinder<AchieveLabelVm, AchieveHomeLabelViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: AchieveLabelVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.achieve_home_label_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Nested rather than inner, since it uses nothing from the binder instance.
     */
    class ViewHolder(itemView: View) : SmartViewHolder<AchieveLabelVm>(itemView) {

        override fun setData(vm: AchieveLabelVm?) {
            super.setData(vm)
            // A null model leaves the text view unchanged, so a recycled row keeps its earlier
            // label.
            vm?.let {
                itemView.tvAchieveLabel.text = vm.label
            }
        }
    }
}
