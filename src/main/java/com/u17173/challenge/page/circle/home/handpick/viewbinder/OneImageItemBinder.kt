/*
 * Binds items that have a title and one cover image to circle_handpick_one_image_item rows. A
 * holder is created per inflated row and wires its OneImageClickListener in init. Each bind then
 * goes through setData, which rewrites both views for the item the holder now shows.
 */
package com.u17173.challenge.page.circle.home.handpick.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.view.RoundRectImageView
import com.u17173.challenge.data.viewmodel.HandpickOneImageItemVm
import com.u17173.challenge.util.loadImageWithBg
import me.drakeet.multitype.ItemViewBinder

class OneImageItemBinder: ItemViewBinder<HandpickOneImageItemVm, OneImageItemBinder.ViewHolder>() {

  override fun onBindViewHolder(holder: ViewHolder, item: HandpickOneImageItemVm) {
    holder.setData(item)
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val view = inflater.inflate(R.layout.circle_handpick_one_image_item, parent, false)
    return ViewHolder(view)
  }

  class ViewHolder(itemView: View) : SmartViewHolder<HandpickOneImageItemVm>(itemView) {

    init {
      itemView.setOnClickListener(OneImageClickListener(this))
    }

    override fun setData(vm: HandpickOneImageItemVm?) {
      super.setData(vm)
      // Null vm or title gives empty text, so stale titles do not survive recycling. The cover
      // lookup and load run on every bind, with a null url when vm is null.
      itemView.findViewById<TextView>(R.id.tvTitle).text = vm?.title ?: ""
      itemView.findViewById<RoundRectImageView>(R.id.ivCover).loadImageWithBg(vm?.imageUrl)
    }
  }
}
