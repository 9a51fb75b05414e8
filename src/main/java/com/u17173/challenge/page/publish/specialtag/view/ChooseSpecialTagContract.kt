/*
 * Callback interfaces linking the bus subscriber that receives tag clicks to the view that redraws
 * them.
 */
package com.u17173.challenge.page.publish.specialtag.view

import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm.ChildItem

interface ChooseSpecialTagContract {

  interface ItemClickListener {
    fun onItemClick(childItem: ChildItem)
  }

  interface ChildItemSubscriber {
    fun clickedFilterConditionChildItem(currentChildItem: ChildItem)
  }

}
