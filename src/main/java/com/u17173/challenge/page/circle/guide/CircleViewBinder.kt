/*
 * Renders each guide circle cell for the MultiType adapter. A holder binds icon, name and
 * description, and reflects the selection flag by moving and swapping the check mark and showing a
 * highlight view. Each holder gets its click listener once, at creation. setCheckedState lets
 * other code restyle a holder without rebinding its data.
 */
package com.u17173.challenge.page.circle.guide

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.GuideCircleVm
import com.u17173.challenge.util.loadRoundedImage
import kotlinx.android.synthetic.main.circle_item_subscribe_guide.view.*
import me.drakeet.multitype.ItemViewBinder

class CircleViewBinder : ItemViewBinder<GuideCircleVm, CircleViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: GuideCircleVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.circle_item_subscribe_guide, parent, false)
        return ViewHolder(view);
    }

    companion object {
        // 更新选中状态。
        fun setCheckedState(holder: CircleViewBinder.ViewHolder, checked: Boolean) {
            holder.updateCheckState(checked)
        }
    }

    inner class ViewHolder(itemView: View):SmartViewHolder<GuideCircleVm>(itemView) {
        /**
         * Created once per holder and reused on every state change. The BOTTOM gravity given here
         * is overwritten by the first updateCheckState call.
         */
        private val layoutParams: FrameLayout.LayoutParams by lazy {
            FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
        }

        init {
            // Set once per holder rather than per bind, so a recycled holder keeps the same
            // listener bound to this holder.
            itemView.setOnClickListener(CircleSubscribeClickListener(this))
        }

        /**
         * The check state comes from circle.isSelect on every bind, so a recycled holder drops the
         * previous item's selection look.
         */
        override fun setData(circle: GuideCircleVm) {
            super.setData(circle)
            itemView.ivIcon.loadRoundedImage(circle.icon)
            itemView.tvName.text = circle.name
            itemView.tvDesc.text = circle.desc
            updateCheckState(circle.isSelect)
        }

        // 根据选中状态更新布局。
        internal fun updateCheckState(isSelected: Boolean){
            if (isSelected){
                // Selected puts the check mark in the centre with the highlight shown. Unselected
                // puts it bottom-right with the highlight invisible, which still keeps its space.
                layoutParams.gravity = Gravity.CENTER
                itemView.ivCheckStatus.setImageResource(R.drawable.circle_subscribe_guide_check)
                itemView.selectBgView.visibility = View.VISIBLE
            }else{
                layoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
                itemView.ivCheckStatus.setImageResource(R.drawable.circle_subscribe_guide_uncheck)
                itemView.selectBgView.visibility = View.INVISIBLE
            }
            // Reassigning the params object makes the view request a layout and apply the new
            // gravity. Changing the gravity field alone would not be laid out again.
            itemView.ivCheckStatus.layoutParams = layoutParams
        }
    }
}
