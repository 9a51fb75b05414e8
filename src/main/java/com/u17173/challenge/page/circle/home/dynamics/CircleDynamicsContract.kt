/*
 * Declares the MVP contract for the circle dynamics list: a presenter that only extends
 * SmartListPresenter, and a view that adds scrolling, filter menu, divider and hot-tag calls to
 * SmartListView.
 */
package com.u17173.challenge.page.circle.home.dynamics

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm

/**
 * 描述：圈子动态
 */
interface CircleDynamicsContract{

    interface Presenter:SmartListPresenter{

    }

    interface CircleDynamicsView:SmartListView{

        fun scrollToTop()

        fun isVisibleToUser():Boolean

        /**
         * vm may be null, and the fragment then hides the hot-tag view.
         */
        fun showFilterCondition(vm:CircleFilterConditionVm?, selectedCondition:CircleSelectedCondition, selectedHotTagPos:Int)

        /**
         * 折叠筛选菜单
         */
        fun collapseFilterMenu()

        fun selectChildItem(childItem:CircleFilterConditionVm.ChildItem)

        fun refreshItemDecoration()

        fun scrollDecorationTo(position: Int)

        fun smoothScrollTo(position: Int)

        fun highlightChildItem(childItem: CircleFilterConditionVm.ChildItem)
    }

}
