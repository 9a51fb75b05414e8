/*
 * Loads the recommend header's banners, hot topics and, for a logged-in user, subscribed circles,
 * and pushes them to the view. start, onRefresh and most bus events run loadData, which always
 * reloads banners and topics. Both loads run on the io scheduler and deliver on the main thread,
 * through the view's disposeOnDestroy converter.
 */
package com.u17173.challenge.page.main.home.recommend.header

import android.annotation.SuppressLint
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.RecommendBanner
import com.u17173.challenge.data.model.RecommendTopic
import com.u17173.challenge.feed.action.SubscribeCircleAction.SubscribeEvent
import com.u17173.challenge.page.circle.model.CircleListHolder
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 推荐Header Presenter，包括：
 * 1、banner
 * 2、热门话题
 * 3、订阅圈子
 */
class RecommendHeaderPresenter(internal val mView: RecommendHeaderContract.RecommendHeaderView,                     // 接口View引用
                               private val mDataService: DataService = DataManager.getInstance().dataService,     // 数据服务引用
                               private val mUserService: UserApi = DataManager.getInstance().userService          // 用户服务引用
) : RecommendHeaderContract.Presenter {

    // 缓存已订阅的圈子
    private var subscribedCircles: MutableList<Circle>? = null

    /**
     * Holds one zipped result; reading either lateinit list before HeaderDataCombiner sets it
     * throws UninitializedPropertyAccessException.
     */
    class HeaderData {
        lateinit var banners: List<RecommendBanner>
        lateinit var topics: List<RecommendTopic>
    }

    override fun start() {
        loadData()
    }

    override fun onRefresh() {
        loadData()
    }

    /**
     * 加载数据（圈子订阅和热门话题、图片Banner）
     */
    private fun loadData() {
        // Circles are fetched only for a logged-in user; otherwise the login prompt is shown, and
        // banners and topics load either way.
        if (UserSession.isLoggedIn()) {
            loadSubscribedCircles()
        } else {
            mView.showLoginPrompt()
        }

        loadHeaderData()
    }

    /**
     * 获取banner和热门话题列表
     */
    @SuppressLint("CheckResult")
    private fun loadHeaderData() {
        // zip pairs the first banner list with the first topic list and emits only once both
        // sources have emitted; if either fails, IgnoreErrorConsumer drops the error and the view
        // keeps its old header.
        Observable.zip(mUserService.getRecommendBanners(), mUserService.getRecommendTopics(), HeaderDataCombiner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.disposeOnDestroy())
                .subscribe(HeaderDataConsumer(this), IgnoreErrorConsumer)
    }

    @SuppressLint("CheckResult")
    fun loadSubscribedCircles() {
        mDataService.subscribedCircles
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.disposeOnDestroy())
                .subscribe({
                    // 缓存已订阅圈子
                    subscribedCircles = it.toMutableList()
                    // subscribedCircles was assigned just above in the same callback, so the
                    // assertion holds; failures go to ErrorLogConsumer instead and leave the view
                    // as it was.
                    mView.showSubscribedCircles(subscribedCircles!!)
                }, ErrorLogConsumer)
    }

    /**
     * RxBus handlers run on the main thread for their tag; this one opens the circle manager and
     * ignores its payload.
     */
    @Subscribe(tags = [Tag("nav_to_circle_manager")], thread = EventThread.MAIN_THREAD)
    fun navToCircleManager(any: Any) {
        AppRouter.CircleManageRouter.open()
    }

    @Subscribe(tags = [Tag("user_login")], thread = EventThread.MAIN_THREAD)
    fun onLogin(obj: Any) {
        loadData()
    }

    @Subscribe(tags = [Tag("user_logout")], thread = EventThread.MAIN_THREAD)
    fun onLogout(obj: Any) {
        mView.showLoginPrompt()
        // Logout skips the session check and goes straight to the prompt before reloading banners
        // and topics.
        loadHeaderData()
    }

    @Subscribe(tags = [Tag("save_subscribed_circles_success")], thread = EventThread.MAIN_THREAD)
    fun onSaveSubscribedCirclesSuccess(subscribedCirclesVm: CircleListHolder) {
        // Saving, subscribing or unsubscribing circles each trigger a full loadData.
        loadData()
    }

    @Subscribe(tags = [Tag("subscribe_success")], thread = EventThread.MAIN_THREAD)
    fun onSubscribeSuccess(data: SubscribeEvent) {
        loadData()
    }

    @Subscribe(tags = [Tag("unsubscribe_success")], thread = EventThread.MAIN_THREAD)
    fun onUnSubscribeSuccess(data: SubscribeEvent) {
        loadData()
    }
}
