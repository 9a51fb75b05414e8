/*
 * Hosts a vertical list of special-tag groups, each shown by ChooseSpecialTagAdapter as a row of
 * tag chips. bind creates a SpecialTagSubscriber and registers it on SmartBus, so chip clicks
 * posted on the bus come back to onItemClick and make the adapter redraw only that chip. The
 * caller's selectedTags list is handed to the subscriber and changed in place, so the caller sees
 * every added or removed tag. unbind unregisters only the subscriber made by the most recent bind.
 */
package com.u17173.challenge.page.publish.specialtag.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.R
import com.u17173.challenge.component.recycleview.CommonItemDecoration
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm.ChildItem
import com.u17173.challenge.page.publish.specialtag.viewbinder.ChooseSpecialTagAdapter

import kotlinx.android.synthetic.main.publish_include_choose_special_tag.view.*

class ChooseSpecialTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    ChooseSpecialTagContract.ItemClickListener {

  // Inflated without a parent. init then adds it as this frame's only child.
  private val contentView : View by lazy {
    LayoutInflater.from(context).inflate(R.layout.publish_include_choose_special_tag, null)
  }

  private var subscriber: SpecialTagSubscriber? = null

  private var filterCondition: CircleFilterConditionVm? = null

  private val specialTagAdapter: ChooseSpecialTagAdapter by lazy {
    ChooseSpecialTagAdapter(context)
  }

  init {
    // The layout must be added and the list set up before bind, because bind refreshes the adapter
    // attached here.
    addView(contentView);
    setupRecyclerView(contentView)
  }

  private fun setupRecyclerView(contentView: View) {
    contentView.rvSpecialTag.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    contentView.rvSpecialTag.adapter = specialTagAdapter
    contentView.rvSpecialTag.addItemDecoration(
        CommonItemDecoration(12, 22, 1)
    )
  }

  // Call unbind before the view goes away, or the registered subscriber keeps receiving clicks.
  fun bind(circleFilterConditionVm: CircleFilterConditionVm, selectedTags: ArrayList<ChildItem>) {
    subscriber = SpecialTagSubscriber(circleFilterConditionVm, selectedTags, this)
    SmartBus.get().register(subscriber)
    filterCondition = circleFilterConditionVm
    specialTagAdapter.updateFilterCondition(circleFilterConditionVm)
    // A full refresh is needed because the adapter's row count comes from the groups it was just
    // given.
    specialTagAdapter.notifyDataSetChanged()
  }

  fun unbind() {
    subscriber?.run {
      SmartBus.get().unregister(this)
    }
  }

  override fun onItemClick(currentChildItem: ChildItem) {
    // Clicks on an item whose id is "ALL" are not redrawn here. The subscriber still adds or
    // removes that item from the selection.
    if (currentChildItem.id == "ALL") return
    specialTagAdapter.notifyChildItemChanged(currentChildItem)
  }
}
