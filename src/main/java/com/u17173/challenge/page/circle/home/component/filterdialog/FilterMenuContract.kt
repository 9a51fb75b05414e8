/*
 * Defines the contract between FilterMenuView and FilterConditionPresenter: the presenter receives
 * child taps and drives the view through the select, clear-button and dismiss callbacks.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog

import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm

interface FilterMenuContract {

    interface ConditionItemClickListener {
        fun clickedFilterConditionChildItem(master: CircleFilterConditionVm.ChildItem)
    }

    interface FilterMenuViewCallback {
        /**
         * 当条件被选中时回调
         */
        fun onChildItemSelected(currentChildItem: CircleFilterConditionVm.ChildItem)

        fun setClearButtonVisible(visible: Boolean)

        fun dismiss()
    }
}
