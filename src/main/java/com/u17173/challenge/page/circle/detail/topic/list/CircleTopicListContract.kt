/*
 * Defines what CircleTopicListPresenter needs from the topic list screen: list behaviour, showing
 * the condition group and the selected child, and hiding the filter.
 */
package com.u17173.challenge.page.circle.detail.topic.list

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView
import com.u17173.challenge.data.viewmodel.TopicFilterConditionGroupVm

interface CircleTopicListContract {

    interface View : SmartListView {
        /**
         * The presenter calls this when a move-to-top event carries "1".
         */
        override fun showEmpty()
        fun showChildCondition(currentTopicCondition: TopicFilterConditionGroupVm.ChildItem)
        fun showConditionGroup(filterMenu: TopicFilterConditionGroupVm)
        fun hideFilter()
        fun isFilterShowing():Boolean
    }

    interface Presenter : SmartListPresenter
}
