/*
 * Shows a section heading row from circle_handpick_title. The binder passes each item to setData,
 * which sets the heading text. Unlike the other binders in this package, this holder installs no
 * click listener, so taps on the heading go nowhere.
 */
package com.u17173.challenge.page.circle.home.handpick.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.HandpickTitleVm
import me.drakeet.multitype.ItemViewBinder

class TitleBinder: ItemViewBinder<HandpickTitleVm, TitleBinder.ViewHolder>() {

  override fun onBindViewHolder(holder: ViewHolder, item: HandpickTitleVm) {
    holder.setData(item)
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val view = inflater.inflate(R.layout.circle_handpick_title, parent, false)
    return ViewHolder(view)
  }

  class ViewHolder(itemView: View) : SmartViewHolder<HandpickTitleVm>(itemView) {
    override fun setData(vm: HandpickTitleVm?) {
      super.setData(vm)
      // When vm or its title is null, the heading falls back to "新手必读" instead of blank text.
      itemView.findViewById<TextView>(R.id.tvTitle).text = vm?.title ?: "新手必读"
    }
  }

}
