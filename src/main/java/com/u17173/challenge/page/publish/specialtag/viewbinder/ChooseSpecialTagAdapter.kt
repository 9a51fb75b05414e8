/*
 * Shows each group of CircleFilterConditionVm.groups as a row: a header and a nested flexbox list
 * that wraps its ChildItem chips. Each row's nested MultiTypeAdapter lives in childAdapters at
 * that row's position. This is what lets notifyChildItemChanged find a chip by its parentPos and
 * pos and redraw only its checked state. updateFilterCondition only swaps the data, so the caller
 * must notify afterwards.
 */
package com.u17173.challenge.page.publish.specialtag.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm.ChildItem
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm.ParentItem

import kotlinx.android.synthetic.main.publish_recycle_item_choose_special_tag_parent.view.*

import me.drakeet.multitype.MultiTypeAdapter

class ChooseSpecialTagAdapter(private val context: Context) : RecyclerView.Adapter<ChooseSpecialTagAdapter.ViewHolder>() {

  private var filterCondition: CircleFilterConditionVm? = null

  private val childAdapters = arrayListOf<MultiTypeAdapter>()

  override fun getItemCount(): Int {
    // With no filter condition or no groups, the list has no rows.
    return filterCondition?.groups?.size ?: return 0
  }

  fun updateFilterCondition(circleFilterConditionVm: CircleFilterConditionVm) {
    this.filterCondition = circleFilterConditionVm
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // The range 0..itemCount is inclusive, so each call adds itemCount + 1 adapters. For example,
    // 3 groups with 2 holders created leave 8 entries. The list only grows, and index i serves
    // group i.
    for (i in 0..itemCount) {
      childAdapters.add(MultiTypeAdapter())
    }
    val view = LayoutInflater.from(context).inflate(R.layout.publish_recycle_item_choose_special_tag_parent, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    filterCondition?.run {
      // This skips binding if the data shrank below the requested position.
      if (groups != null && groups.size > position) {
        holder.setData(groups[position])
      }
    }
  }

  fun notifyChildItemChanged(childItem: ChildItem) {
    // Nothing happens if the group has no adapter yet or its list has no item at pos.
    if (childAdapters.size > childItem.parentPos && childAdapters[childItem.parentPos].items.size > childItem
            .pos) {
      // The non-empty payload makes the chip binder take its partial path, so only the colours are
      // refreshed.
      childAdapters[childItem.parentPos].notifyItemChanged(childItem.pos, "")
    }
  }

  inner class ViewHolder(itemView: View) : SmartViewHolder<ParentItem>(itemView) {

    private var childAdapter: MultiTypeAdapter? = null
    private val childBinder = ChooseSpecialTagChildViewBinder()

    init {
      itemView.rvChildSpecialTags.apply {
        val flexboxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager = flexboxLayoutManager
      }
    }

    override fun setData(item: ParentItem?) {
      super.setData(item)
      // adapterPosition is -1 when the holder has no position. The adapter chosen on an earlier
      // bind is then kept.
      if (adapterPosition != -1) {
        childAdapter = childAdapters[adapterPosition]
      }
      // The chip binder is registered on every bind, with the same instance each time.
      childAdapter?.register(ChildItem::class.java, childBinder)
      itemView.rvChildSpecialTags.adapter = childAdapter

      item?.run {
        // Groups with the ids "HOT" and "ALL" get fixed titles. These overwrite the item's own
        // title in place.
        if (id == "HOT") {
          title = "常用推荐"
        }
        if (id == "ALL") {
          title = "全部"
        }

        // For a group without children, the header text and the child items are left as they were.
        // The nested adapter has still been attached above.
        if (childItems.isNullOrEmpty()) return

        itemView.tvFilterConditionName.text = title
        childAdapter?.items = childItems
        childAdapter?.notifyDataSetChanged()
      }
    }

  }

}
