/*
 * Binds items that carry a title and a cover image to circle_handpick_four_image_item rows.
 * onCreateViewHolder inflates a row, and the new holder attaches its FourImageClickListener once.
 * onBindViewHolder then passes every item to setData, which runs again whenever a recycled holder
 * shows a new item.
 */
package com.u17173.challenge.page.circle.home.handpick.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.view.RoundRectImageView
import com.u17173.challenge.data.viewmodel.HandpickFourImageItemVm
import com.u17173.challenge.util.loadImageWithBg
import me.drakeet.multitype.ItemViewBinder

class FourImageItemBinder: ItemViewBinder<HandpickFourImageItemVm, FourImageItemBinder.ViewHolder>() {

  override fun onBindViewHolder(holder: ViewHolder, item: HandpickFourImageItemVm) {
    holder.setData(item)
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val view = inflater.inflate(R.layout.circle_handpick_four_image_item, parent, false)
    return ViewHolder(view)
  }

  class ViewHolder(itemView: View) : SmartViewHolder<HandpickFourImageItemVm>(itemView) {

    init {
      itemView.setOnClickListener(FourImageClickListener(this))
    }

    override fun setData(vm: HandpickFourImageItemVm?) {
      super.setData(vm)
      // A null vm or title sets the text to empty, so a recycled row never keeps the previous
      // title. Both views are looked up again on every bind, and loadImageWithBg can receive a
      // null url.
      itemView.findViewById<TextView>(R.id.tvTitle).text = vm?.title ?: ""
      itemView.findViewById<RoundRectImageView>(R.id.ivCover).loadImageWithBg(vm?.imageUrl)
    }
  }
}
