/*
 * Defines the two roles of the circle management page: the presenter loads circles and saves the
 * selection, and it calls back into the view to render the lists and mark changes.
 */
package com.u17173.challenge.page.circle.manage

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.model.Circle

interface CircleManageContract {

    interface CircleManageView : SmartStateView {

        // 显示已选中的圈子
        fun showSubscribedCircles(data: List<Circle>)

        // 显示未选中的圈子
        fun showUnsubscribedCircles(subscribed: List<Circle>)

        // 保存关注的圈子成功后
        fun onSaveSuccess()

        // 标志圈子为未订阅
        fun markUnsubscribed(circleId: String)

        // 标志圈子为订阅
        fun markSubscribed(circleId: String)

        // 重新刷新圈子列表
        fun refreshCircles()
    }

    interface Presenter : SmartStatePresenter {

        /**
         * Takes the currently selected circles; an empty list gets a warning instead of being
         * saved.
         */
        fun saveSubscribedCircles(subscribedCircles: List<Circle>)

    }
}
