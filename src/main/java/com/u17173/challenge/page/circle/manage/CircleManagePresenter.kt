/*
 * Loads the circles for the management page, saves the user's selection and reports results
 * through the view. Loading picks one of two data streams by login state. Separate consumer
 * objects handle each stream's result and error and write back into mView. Bus events under four
 * tags mark circles as subscribed or unsubscribed, and the two success events also refresh the
 * list. Saving maps circles to ids and sends the save request; on success the follow counter is
 * updated and the new list is broadcast.
 */
package com.u17173.challenge.page.circle.manage

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.feed.action.SubscribeCircleAction.SubscribeEvent
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.util.trackClick

class CircleManagePresenter(
        internal val mView: CircleManageContract.CircleManageView,
        private val mDataService: DataService = DataManager.getInstance().dataService
) : CircleManageContract.Presenter {

    // 加载所有未订阅的圈子列表
    private fun loadUnsubscribedCircles() {
        // Logged-out path: the consumer shows an empty selected list and every loaded circle as
        // unselected.
        mDataService.allUnSubscribedCircles
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe(SubscribedCirclesConsumer(this), UnsubscribedErrorConsumer(this))
    }

    // 加载所有的圈子列表
    private fun loadAllCircles() {
        // Logged-in path: one view model carries both the selected and the unselected lists.
        mDataService.unSubscribeAndSubscribedCircles
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe(CirclePageConsumer(this), PageErrorConsumer(this))
    }

    // 加载圈子列表
    private fun loadCircles() {
        // 根据不同状态加载圈子列表
        if (!UserSession.isLogin()) {
            loadUnsubscribedCircles()
        } else {
            loadAllCircles()
        }
    }

    /**
     * Only updates the mark; unlike the success handlers, it does not refresh the list.
     */
    @Subscribe(tags = [Tag("manage_subscribe")], thread = EventThread.MAIN_THREAD)
    fun onSubscribeCircle(circleId: String) {
        mView.markSubscribed(circleId)
    }

    @Subscribe(tags = [Tag("subscribe_success")], thread = EventThread.MAIN_THREAD)
    fun onSubscribeSuccess(data: SubscribeEvent) {
        mView.markSubscribed(data.circleId)
        // 刷新圈子列表
        mView.refreshCircles()
    }

    @Subscribe(tags = [Tag("manage_unsubscribe")], thread = EventThread.MAIN_THREAD)
    fun onUnSubscribeCircle(circleId: String) {
        mView.markUnsubscribed(circleId)
    }

    @Subscribe(tags = [Tag("unsubscribe_success")], thread = EventThread.MAIN_THREAD)
    fun onUnSubscribeSuccess(data: SubscribeEvent) {
        mView.markUnsubscribed(data.circleId)
        // 刷新圈子列表
        mView.refreshCircles()
    }

    override fun start() {
        // 加载数据
        mView.showLoading()
        loadCircles()
    }

    /**
     * Same sequence as start, so a failed load can be run again from the fail state.
     */
    override fun retryLoad() {
        // 加载数据
        mView.showLoading()
        loadCircles()
    }

    override fun saveSubscribedCircles(subscribedCircles: List<Circle>) {
        val circleIds = subscribedCircles.asSequence()
            .map(CircleIdMapper).toList()

        // 未选中任何圈子时显示提示信息
        if (circleIds.isEmpty()) {
            ToastHelper.show(ResourceHelper.getString(R.string.circle_manager_warning))
        } else {
            trackClick(
                SmartTracker.getInstance(),
                "订阅圈子按钮",
                mapOf("page" to Smart.getApp().currentResumedActivity!!.javaClass.simpleName)
            )
            // 保存圈子信息
            mDataService.saveSubscribedCircles(circleIds)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.autoDispose())
                .subscribe(SaveResultConsumer(this, circleIds, subscribedCircles), IgnoreErrorConsumer)
        }
    }

}
