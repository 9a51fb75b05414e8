/*
 * Loads and refreshes the challenge home screen. start picks a recommend-only load for guests and
 * a full load for logged-in users. Each load runs through the repository or data service,
 * SmartTransformer's schedulers and the view's autoDispose. The applyPageVm, onHotRanksLoaded and
 * showLoadError callbacks push results or errors to the view. RxBus events for login, logout,
 * saved subscriptions and subscribe changes trigger reloads. Two flags link refresh requests to
 * their completion: one for a spinner started by onRefresh, and one for a refresh deferred until
 * the app bar is expanded.
 */
package com.u17173.challenge.page.challenge.home

import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.viewmodel.ChallengeHomePageVm
import com.u17173.challenge.feed.action.SubscribeCircleAction
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.page.circle.model.CircleListHolder
import com.u17173.challenge.page.user.UserSession

class ChallengeHomePresenter(internal val mView: ChallengeHomeContract.ChallengeHomeView, internal val mDataService: DataService) : ChallengeHomeContract.Presenter {

    /**
     * Created on first use through its lazy initializer, which is given this presenter.
     */
    private val challengeHomeDataHelper by lazy(RepositoryLazy(this))

    /**
     * Set by onRefresh so that the next completion or error turns the spinner off once; loads
     * started from start() leave it false.
     */
    private var refreshRequested = false
    /**
     * Set when the tab is reselected while the app bar is collapsed; cleared by
     * resumePendingRefresh.
     */
    private var pendingRefresh = false

    override fun start() {
        mView.showLoading()
        if (!UserSession.isLogin()) {
            loadRecommendPage()
        } else {
            loadFullPage()
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("unsubscribe_success")])
    fun cancelCircleSubscribe(subscribeCircleData: SubscribeCircleAction.SubscribeEvent) {
        handleSubscribeChange(false, subscribeCircleData.circleId)
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("subscribe_success")])
    fun circleSubscribed(subscribeCircleData: SubscribeCircleAction.SubscribeEvent) {
        handleSubscribeChange(true, subscribeCircleData.circleId)
    }

    override fun retryLoad() {
        start()
    }

    override fun resumePendingRefresh() {
        if (pendingRefresh) {
            mView.setRefreshing(true)
            pendingRefresh = false
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_login")])
    fun onLogin(obj: Any) = start()

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_logout")])
    fun onLogout(obj: Any) = start()

    /**
     * Guests skip the today's-latest load; the hot-rank list is reloaded in both cases.
     */
    override fun onRefresh() {
        if (UserSession.isLogin()) {
            loadTodayLatest()
        }
        loadHotRankList()
        refreshRequested = true
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("save_subscribed_circles_success")])
    fun onSaveSubscribedCirclesSuccess(subscribedCirclesVm: CircleListHolder) {
        // An empty saved subscription list falls back to the recommend-only page; any subscribed
        // circle gets the full page.
        if (subscribedCirclesVm.circles.isEmpty()) {
            loadRecommendPage()
        } else {
            loadFullPage()
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("reselect_main_tab_challenge")])
    fun refresh(obj: Any) {
        // When the bar is expanded, the spinner starts at once. Otherwise the bar is expanded and
        // the refresh waits until onOffsetChanged sees offset 0 and calls resumePendingRefresh.
        if (mView.isRefreshEnable) {
            mView.setRefreshing(true)
        } else {
            mView.expandAppBar(true)
            pendingRefresh = true
        }
    }

    private fun loadRecommendPage() {
        challengeHomeDataHelper.loadHotRanksAndCircles()
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.autoDispose())
                .subscribe(PageVmConsumer(this), RanksErrorConsumer(this))
    }

    private fun loadTodayLatest() {
        challengeHomeDataHelper.loadTodayLatest()
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.autoDispose())
                .subscribe(PageVmUpdateConsumer(this), TodayErrorConsumer(this))
    }

    private fun loadFullPage() {
        challengeHomeDataHelper.loadPageVm()
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.autoDispose())
                .subscribe(PageVmRefreshConsumer(this), RecommendErrorConsumer(this))
    }


    private fun loadHotRankList() {
        this.mDataService
                .challengeHotRankList
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.autoDispose())
                .subscribe(HotRanksConsumer(this), ChallengesErrorConsumer(this))
    }

    internal fun onHotRanksLoaded() {
        stopRefreshing()
        mView.showContent()
    }

    /**
     * Turns the spinner off when needed and shows content before binding the sections.
     */
    internal fun applyPageVm(vm: ChallengeHomePageVm) {
        stopRefreshing()
        mView.showContent()
        // Null fields are skipped, so a view model with only some sections filled leaves the other
        // sections as they were.
        vm.todayLatestChallenges?.let(mView::setTodayLatestChallenges)
        vm.challengeRanks?.let(mView::setHotRanks)
        vm.recommendCircles?.let(mView::setCircles)
    }

    /**
     * Logs and reports the error, then swaps the whole page to its failure state.
     */
    internal fun showLoadError(e: Throwable) {
        stopRefreshing()
        ErrorLogger.log(e)
        ErrorReporter.getInstance().report(e)
        mView.showLoadFail()
    }

    private fun stopRefreshing() {
        if (refreshRequested) {
            mView.setRefreshing(false)
            refreshRequested = false
        }
    }

    private fun handleSubscribeChange(subscribed: Boolean, circleId: String) {
        // On an active page, only the matching circle's state is changed; otherwise a full refresh
        // runs so the page is current when shown again.
        if (mView.isPageActive()) {
            mView.updateSubscribeState(subscribed, circleId)
        } else {
            onRefresh()
        }
    }
}
