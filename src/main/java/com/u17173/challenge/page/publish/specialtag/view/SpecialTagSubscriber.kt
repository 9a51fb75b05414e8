/*
 * Receives tag-chip clicks posted on the "publish_clicked_special_tag" bus tag, on the main
 * thread. The chip's checked flag has already been flipped before the post arrives. The subscriber
 * keeps at most 8 selected tags, asks the view to redraw the chip, and then adds the tag to the
 * shared selection list or removes it.
 */
package com.u17173.challenge.page.publish.specialtag.view

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm.ChildItem

class SpecialTagSubscriber(private var filterCondition: CircleFilterConditionVm?,
                           private var selectedSpecialTags: MutableList<ChildItem>,
                           private val mView: ChooseSpecialTagContract.ItemClickListener) :
    ChooseSpecialTagContract.ChildItemSubscriber {

  @Subscribe(tags = [Tag("publish_clicked_special_tag")], thread = EventThread.MAIN_THREAD)
  override fun clickedFilterConditionChildItem(currentChildItem: ChildItem) {
    // For example, with 8 tags selected, a ninth click arrives with checked set to true. It is
    // reverted and a toast is shown. Unchecking a tag is still allowed at 8 because checked is
    // false.
    if (selectedSpecialTags.size == 8 && currentChildItem.checked) {
      // the click already set the flag; the tag is not taken, so undo it
      currentChildItem.checked = false
      ToastHelper.show(R.string.publish_most_selected_tags)
      return
    }
    // The chip is redrawn from the checked flag before the list is updated.
    mView.onItemClick(currentChildItem)
    if (currentChildItem.checked) {
      selectedSpecialTags.add(currentChildItem)
    } else {
      selectedSpecialTags.remove(currentChildItem)
    }
  }

}
