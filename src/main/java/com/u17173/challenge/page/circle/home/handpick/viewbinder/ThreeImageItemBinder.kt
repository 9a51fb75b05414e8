/*
 * Binds items that have a title and a cover image to circle_handpick_three_image_item rows.
 * onCreateViewHolder inflates a row and builds a holder, which registers a ThreeImageClickListener
 * once. Every later onBindViewHolder call passes the item to setData, which refreshes the title
 * and cover of the reused row.
 */
package com.u17173.challenge.page.circle.home.handpick.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.view.RoundRectImageView
import com.u17173.challenge.data.viewmodel.HandpickThreeImageItemVm
import com.u17173.challenge.util.loadImageWithBg
import me.drakeet.multitype.ItemViewBinder

class ThreeImageItemBinder: ItemViewBinder<HandpickThreeImageItemVm, ThreeImageItemBinder.ViewHolder>() {

  override fun onBindViewHolder(holder: ViewHolder, item: HandpickThreeImageItemVm) {
    holder.setData(item)
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val view = inflater.inflate(R.layout.circle_handpick_three_image_item, parent, false)
    return ViewHolder(view)
  }

  class ViewHolder(itemView: View) : SmartViewHolder<HandpickThreeImageItemVm>(itemView) {

    init {
      itemView.setOnClickListener(ThreeImageClickListener(this))
    }

    override fun setData(vm: HandpickThreeImageItemVm?) {
      super.setData(vm)
      // An empty string replaces a null vm or title, so a recycled row does not show the prior
      // item's title. The views are found again on each call, and loadImageWithBg may receive
      // null.
      itemView.findViewById<TextView>(R.id.tvTitle).text = vm?.title ?: ""
      itemView.findViewById<RoundRectImageView>(R.id.ivCover).loadImageWithBg(vm?.imageUrl)
    }
  }
}
