/*
 * Loads the circle home list and reacts to app-wide bus events. A logged-in user gets subscribed
 * and recommended circles fetched together and merged by CircleHomeDataZipper. A logged-out user
 * gets only recommended circles. Each path has its own success and error consumers, and the
 * companion helpers let those consumers report back. Login, logout, subscription and tab-reselect
 * events update the view or start a reload.
 */
package com.u17173.challenge.page.circle

import android.annotation.SuppressLint
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.user.UserSession
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 圈子首页.
 */
class CircleHomePresenter(private val mView: CircleHomeContract.CircleHomeView) : SmartListPresenterImpl(),
    CircleHomeContract.Presenter {

    /**
     * Both APIs are read from DataManager once, when the presenter is constructed.
     */
    private val circleRepo = DataManager.getInstance().topicApi
    private val subscribedRepo = DataManager.getInstance().coreApi

    override fun getView(): SmartListView {
        return mView
    }

    /**
     * The Disposable is not kept because autoDispose ties each subscription to the view's
     * lifecycle, which is why the unused-result warning is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun loadData() {
        if (UserSession.isLogin()) {
            // zip emits only after both requests have emitted, and an error from either one goes
            // to CircleHomeErrorConsumer.
            Observable.zip(
                subscribedRepo.subscribedCircles,
                circleRepo.getRecommendedCircles(),
                CircleHomeDataZipper
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.autoDispose())
                .subscribe(CircleHomeDataConsumer(this), CircleHomeErrorConsumer(this))
        } else {
            circleRepo.getRecommendedCircles().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.autoDispose())
                .subscribe(CircleHomeRecommendConsumer(this), CircleHomeRefreshErrorConsumer(this))
        }
    }

    internal companion object {
        /**
         * These let consumer classes feed results into a given presenter's onDataLoadSuccess and
         * onDataLoadFail.
         */
        fun triggerLoadSuccess(presenter: CircleHomePresenter, list: List<*>, hasMoreData: Boolean) {
            presenter.onDataLoadSuccess(list, hasMoreData)
        }

        fun triggerLoadFail(presenter: CircleHomePresenter) {
            presenter.onDataLoadFail()
        }
    }

    /**
     * 登录成功
     */
    @Subscribe(tags = [Tag("user_login")], thread = EventThread.MAIN_THREAD)
    fun login(obj: Any) {
        // A user_login event also triggers reload below, so the list reloads as well.
        mView.hideLoginLayout()
    }

    /**
     * 退出登录
     */
    @Subscribe(tags = [Tag("user_logout")], thread = EventThread.MAIN_THREAD)
    fun logout(obj: Any) {
        mView.showLoginLayout()
    }

    /**
     * 重复选择圈子Tab后自动触发刷新
     */
    @Subscribe(tags = [Tag("reselect_main_tab_circle")], thread = EventThread.MAIN_THREAD)
    fun refresh(obj: Any) {
        // Scrolls to the top first, then shows the refreshing state.
        mView.scrollToTop()
        mView.setRefreshing(true)
    }

    /**
     * 更新圈子
     */
    @Subscribe(
        tags = [Tag("user_login"), Tag("user_logout"), Tag("save_subscribed_circles_success"),
            Tag("subscribe_success")], thread = EventThread.MAIN_THREAD
    )
    /**
     * This also listens to login and logout, so those events both toggle the login layout and
     * reload. loadData then picks its path from the session state at that moment.
     */
    fun reload(obj: Any) {
        retryLoad()
    }

}
