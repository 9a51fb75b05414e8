/*
 * Binds title-only items to circle_handpick_no_image_item rows. onCreateViewHolder inflates the
 * row and builds a holder, which sets its NoImageClickListener once. onBindViewHolder passes each
 * item, including items for reused holders, to setData.
 */
package com.u17173.challenge.page.circle.home.handpick.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.HandpickNoImageItemVm
import me.drakeet.multitype.ItemViewBinder

class NoImageItemBinder: ItemViewBinder<HandpickNoImageItemVm, NoImageItemBinder.ViewHolder>() {

  override fun onBindViewHolder(holder: ViewHolder, item: HandpickNoImageItemVm) {
    holder.setData(item)
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val view = inflater.inflate(R.layout.circle_handpick_no_image_item, parent, false)
    return ViewHolder(view)
  }

  class ViewHolder(itemView: View) : SmartViewHolder<HandpickNoImageItemVm>(itemView) {

    init {
      itemView.setOnClickListener(NoImageClickListener(this))
    }

    override fun setData(vm: HandpickNoImageItemVm?) {
      super.setData(vm)
      // If vm or its title is null, the text is cleared to empty instead of keeping a recycled
      // row's old title.
      itemView.findViewById<TextView>(R.id.tvTitle).text = vm?.title ?: ""
    }
  }
}
