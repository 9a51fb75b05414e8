/*
 * Declares the MVP pair for a circle's topic list. The presenter adds nothing to
 * SmartListPresenter. The view adds the hooks the presenter calls to add or remove filter tags,
 * apply the current filter selection, scroll to the top and check whether the tab is visible.
 */
package com.u17173.challenge.page.circle.home.topic.list

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm

interface CircleTopicListContract {
    interface Presenter: SmartListPresenter

    /**
     * Implemented by CircleTopicListFragment, which routes these calls to its hot-tag and
     * filter-menu views.
     */
    interface CircleTopicListView: SmartListView {

        /**
         * 添加标签
         */
        fun addChildItem(childItem: CircleFilterConditionVm.ChildItem)

        /**
         * 设置默认选中效果
         */
        fun updateFilterCondition(
            vm: CircleFilterConditionVm?,
            selectedCondition: CircleSelectedCondition, tabLayoutCurrentIndex: Int
        )

        /**
         * 删除标签
         * */
        fun removeChildItem(childItem: CircleFilterConditionVm.ChildItem)

        /**
         * 滚动到顶部
         * */
        fun scrollToTop()

        /**
         * 是否对用户可见
         * */
        fun isVisibleToUser(): Boolean
    }
}
