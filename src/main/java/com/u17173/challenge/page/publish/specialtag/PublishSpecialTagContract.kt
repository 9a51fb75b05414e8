/*
 * Defines the view and presenter pair: the view gets the loaded tag data along with the chosen
 * items, and the presenter exposes those chosen items.
 */
package com.u17173.challenge.page.publish.specialtag

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm

interface PublishSpecialTagContract {

    interface PublishSpecialTagView : SmartStateView {

        fun showSpecialTags(
            conditionVm: CircleFilterConditionVm,
            selectedSpecialTags: ArrayList<CircleFilterConditionVm.ChildItem>
        )

    }

    interface Presenter : SmartStatePresenter {

        /**
         * The activity posts this list when the user leaves the screen.
         */
        val selectedTags: ArrayList<CircleFilterConditionVm.ChildItem>

    }

}
