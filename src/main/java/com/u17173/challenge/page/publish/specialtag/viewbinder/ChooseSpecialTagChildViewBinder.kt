/*
 * Binds one special-tag chip, showing its title and a selected or unselected background with a
 * matching text colour. A click flips the bound ChildItem's checked flag and posts the item on the
 * "publish_clicked_special_tag" bus tag, where SpecialTagSubscriber may revert it. A redraw that
 * carries a payload, as ChooseSpecialTagAdapter.notifyChildItemChanged sends, only refreshes the
 * colours.
 */
package com.u17173.challenge.page.publish.specialtag.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm.ChildItem

import kotlinx.android.synthetic.main.publish_recycle_item_choose_special_tag.view.*

import me.drakeet.multitype.ItemViewBinder

class ChooseSpecialTagChildViewBinder :
    ItemViewBinder<ChildItem, ChooseSpecialTagChildViewBinder.ViewHolder>() {

  override fun onBindViewHolder(holder: ViewHolder, itemData: ChildItem) {
    holder.setData(itemData)
  }

  override fun onBindViewHolder(holder: ViewHolder, item: ChildItem, payloads: MutableList<Any>) {
    super.onBindViewHolder(holder, item, payloads)
    // Without a payload the chip is fully rebound, title included. With one, only the checked
    // styling is applied again.
    if (payloads.isEmpty()) {
      holder.setData(item)
    } else {
      holder.bindCheckedState(item)
    }
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val view = inflater.inflate(R.layout.publish_recycle_item_choose_special_tag, parent, false)
    return ViewHolder(view)
  }

  class ViewHolder(itemView: View) : SmartViewHolder<ChildItem>(itemView) {

    fun bindCheckedState(item: ChildItem?) {
      item?.run {
        // Checked chips use the selected background with white text. Unchecked chips use the
        // normal background and the base text colour.
        if (checked) {
          itemView.setBackgroundResource(R.drawable.publish_special_tag_with_text_selected_bg)
          itemView.tvFilterConditionName.setTextColor(ResourceHelper.getColor(R.color.base_white))
        } else {
          itemView.setBackgroundResource(R.drawable.publish_special_tag_with_text_normal_bg)
          itemView.tvFilterConditionName.setTextColor(ResourceHelper.getColor(R.color.base_text_1_color))
        }
      }
    }

    override fun setData(item: ChildItem?) {
      super.setData(item)
      item?.run {
        itemView.tvFilterConditionName.text = title
        bindCheckedState(item)
      }
    }

    init {
      // The listener is set once per holder and acts on whichever item is bound when it is
      // clicked.
      itemView.setOnClickListener {
        ClickTracker.trackView(it)
        // The flag is flipped before posting, so the subscriber sees the requested state. If the
        // limit is reached, it sets the flag back to false.
        itemData.checked = !itemData.checked
        SmartBus.get().post("publish_clicked_special_tag", itemData)
      }
    }

  }

}
