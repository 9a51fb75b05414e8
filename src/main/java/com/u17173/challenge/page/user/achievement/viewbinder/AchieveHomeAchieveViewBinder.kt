/*
 * Renders one achievement row in a multitype list and opens that achievement's detail when the row
 * is tapped. The binder inflates the row layout and hands each AchieveVm to the holder, which
 * fills the progress bar, icon and name. Taps go through AchieveHomeItemClickListener, which calls
 * back into the holder. The holder is inner so it can pass the binder's user id to the router
 * together with the bound item's detail list.
 */
package com.u17173.challenge.page.user.achievement.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.AchieveVm
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.loadCenterCropImage

import kotlinx.android.synthetic.main.achieve_home_achieve_item.view.*

import me.drakeet.multitype.ItemViewBinder

class AchieveHomeAchieveViewBinder(private val mUserId: String?) : ItemViewBinder<AchieveVm, AchieveHomeAchieveViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: AchieveVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.achieve_home_achieve_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<AchieveVm>(itemView) {

        init {
            itemView.setOnClickListener(AchieveHomeItemClickListener(this))
        }

        /**
         * A null model skips every bind step, so a recycled row keeps whatever it showed before.
         */
        override fun setData(vm: AchieveVm?) {
            super.setData(vm)
            vm?.let {
                bindProgress()
                bindIcon()
                bindName()
            }
        }

        fun onItemClick(holder: AchieveHomeAchieveViewBinder.ViewHolder) {
            holder.openAchieveDetail()
        }

        private fun bindIcon() {
            itemData.icon?.let { icon ->
                itemView.ivAchieve.loadCenterCropImage(icon)
            }
        }

        private fun bindName() {
            itemView.tvAchieveName.text = itemData.name
        }

        private fun bindProgress() {
            // The bar appears only for a type 2 item whose isOther flag is false and whose
            // progress is below 1; every other case hides the container.
            if (itemData.type != 2 || itemData.isOther) {
                itemView.flAchieveProgressContainer.visibility = View.GONE
            } else {
                // 完成了的成就不显示进度条
                if (itemData.totalCompleteProgress >= 1) {
                    itemView.flAchieveProgressContainer.visibility = View.GONE
                } else {
                    itemView.flAchieveProgressContainer.visibility = View.VISIBLE

                    // 未完成的成就，按完成进度设置进度条的长度
                    val progressTotalWidth = ResourceHelper.getDimension(R.dimen.achieve_home_achieve_progress_total_width)
                    // Scales the full track width by the progress fraction, and toInt then
                    // truncates: a track of 200 at progress 0.35 gives 70.
                    val achieveProgressWidth = progressTotalWidth * itemData.totalCompleteProgress

                    itemView.vAchieveProgress.layoutParams.width = achieveProgressWidth.toInt()
                }
            }
        }

        private fun openAchieveDetail() {
            // If no model has been bound yet, the tap opens nothing.
            itemData?.run {
                AppRouter.AchieveRouter.open(mUserId, achieveDetailList)
            }
        }
    }
}
