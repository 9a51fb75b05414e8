package com.u17173.challenge.page.circle.detail

import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.bus.event.SubscribeEvents
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.log.ErrorHandler

class CircleDetailPresenter(private val mView: CircleDetailContract.CircleDetailView, private val dataManager: DataManager, private val circleId: String) : CircleDetailContract.Presenter {

    override fun start() {
        loadDetail()
    }

    override fun retryLoad() {
        loadDetail()
    }

    private fun loadDetail() {
        dataManager.dataService.getChallengeCategoryInfo(circleId)
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.autoDispose())
            .subscribe({
                mView.showDetail(it)
            }, {
                ErrorHandler.handleError(it, mView)
            })
    }

    override fun onRefresh() {
        dataManager.dataService.getChallengeCategoryInfo(circleId)
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.autoDispose())
            .subscribe({
                mView.showDetail(it)
                when (mView.getCurrentTab()) {
                    0 -> SmartBus.get().post("circle_detail_refresh_dynamics", "")
                    1 -> SmartBus.get().post("circle_detail_refresh_topic_list", "")
                }
            }, {
                ErrorHandler.handleError(it, mView)
            })
    }

    override fun subscribe() {
        SmartBus.get().post("subscribe", circleId)
    }

    override fun unsubscribe() {
        SmartBus.get().post("unsubscribe", circleId)
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("subscribe_success")])
    fun subscribed(subscribeSuccessData: SubscribeEvents.SubscribeSuccessData) {
        mView.onSubscribed(subscribeSuccessData.id)
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("unsubscribe_success")])
    fun unSubscribe(subscribeSuccessData: SubscribeEvents.SubscribeSuccessData) {
        mView.onUnsubscribed(subscribeSuccessData.id)
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_filter_menu_close_filter_state")])
    fun publishButtonVisibleOrGone(open: String) {
        mView.setPublishVisible(open.toBoolean())
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_login")])
    fun onLogin(obj: Any) {
        onRefresh()
    }

}
