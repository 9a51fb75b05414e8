/*
 * Drives the circle home page: loads the home view model for the circle ID from the launching
 * intent, keeps it in circleVm, and turns main-thread bus events into view updates for publishing,
 * app bar, tab counts and sorting. Subscription results update the stored model before the view,
 * and handlers touching circle data do nothing until a load succeeds.
 */
package com.u17173.challenge.page.circle.home

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.mvp.SmartSwipeView
import com.evnolin.android.arch.base.page.SmartSwipePresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.data.CircleService
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.CircleHomeVm
import com.u17173.challenge.feed.action.SubscribeCircleAction
import com.u17173.challenge.feed.action.SubscribeCircleAction.SubscribeEvent
import com.u17173.challenge.util.trackClick

open class CircleHomePresenter(
    internal val mView: CircleHomeContract.View,
    private val mService: CircleService = DataManager.getInstance().circleService
) : SmartSwipePresenterImpl(), CircleHomeContract.Presenter {

    /**
     * Read from the launching intent once, on first access, and returned by both ID getters.
     */
    private val mCircleId: String by lazy { mView.activity.intent.getStringExtra("PARAM_CIRCLE_ID") }

    /**
     * Set by CircleHomeSuccessHandler; null until the first successful load.
     */
    internal var circleVm: CircleHomeVm? = null

    override fun getCircleVm(): CircleHomeVm? {
        return circleVm
    }

    override fun getView(): SmartSwipeView {
        return mView
    }

    /**
     * isRefresh is ignored, so refresh and first load send the same request; the subscription is
     * scoped by the view's autoDispose provider.
     */
    override fun loadData(isRefresh: Boolean) {
        mService.getCircleHome(mCircleId)
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.autoDispose())
            .subscribe(
                CircleHomeSuccessHandler(this),
                CircleHomeErrorHandler(this)
            )
    }

    override fun onSubscribeClick() {
        // No-op before the data loads; only subscribing is tracked, with the circle ID and the
        // resumed activity's class name, which must exist or the assertion throws.
        circleVm?.let {
            if (it.isSubscribed) {
                SubscribeCircleAction.instance.unsubscribe(it.id)
            } else {
                SubscribeCircleAction.instance.subscribe(it.id)
                SmartTracker.getInstance().trackClick(
                    "订阅圈子按钮", mapOf(
                        "circleId" to it.id,
                        "page" to (Smart.getApp().currentResumedActivity!!::class.java.name)
                    )
                )
            }
        }
    }

    @Subscribe(tags = [Tag("publish_create_publish_progress")], thread = EventThread.MAIN_THREAD)
    fun setPublishProgress(p: Any) {
        // The payload must be an Int; any other type makes the cast throw.
        mView.setPublishProgress(p as Int)
    }

    @Subscribe(tags = [Tag("circle_home_hide_publish_create_button")], thread = EventThread.MAIN_THREAD)
    fun hidePublishCreateButton(show: String) {
        // parseBoolean yields true only for "true" in any case; anything else hides the button.
        mView.setPublishButtonVisible(java.lang.Boolean.parseBoolean(show))
    }

    @Subscribe(tags = [Tag("circle_home_appbar_layout_scroll_enable")], thread = EventThread.MAIN_THREAD)
    fun appbarLayoutScroll(scroll: String) {
        mView.setAppBarScrollEnabled(java.lang.Boolean.parseBoolean(scroll))
    }

    @Subscribe(tags = [Tag("circle_home_expand")], thread = EventThread.MAIN_THREAD)
    fun expand(o: String) {
        // The payload is ignored; every event passes false, collapsing the app bar.
        mView.setExpanded(false)
    }

    override fun getCircleId(): String {
        return mCircleId
    }

    @Subscribe(tags = [Tag("circle_show_current_page")], thread = EventThread.MAIN_THREAD)
    fun showCurrentPage(pageType: String) {
        mView.showCurrentPage(pageType)
    }

    @Subscribe(tags = [Tag("subscribe_success")], thread = EventThread.MAIN_THREAD)
    fun circleSubscribed(subscribeCircleData: SubscribeEvent) {
        // The stored model is updated before the view, so later reads of isSubscribed and the
        // count match the screen; needWelcome is passed as firstSubscribe.
        circleVm?.let {
            it.isSubscribed = true
            mView.setSubscribed(true)
            it.subscribedCount = subscribeCircleData.subscribedCount
            mView.updateSubscribeInfo(it.postCount, it.subscribedCount, it.subscribedTitle)
            mView.showSubscribedCircle(
                it.name, it.icon,
                subscribeCircleData.needWelcome
            )
        }
    }

    @Subscribe(tags = [Tag("unsubscribe_success")], thread = EventThread.MAIN_THREAD)
    fun cancelCircleSubscribe(subscribeCircleData: SubscribeEvent) {
        // Mirrors circleSubscribed but shows no subscribed notice.
        circleVm?.let {
            it.isSubscribed = false
            mView.setSubscribed(false)
            it.subscribedCount = subscribeCircleData.subscribedCount
            mView.updateSubscribeInfo(it.postCount, it.subscribedCount, it.subscribedTitle)
        }
    }

    @Subscribe(tags = [Tag("circle_home_refresh_dynamics_count")], thread = EventThread.MAIN_THREAD)
    fun refreshDynamicsCount(dynamicsCount: String) {
        circleVm?.let {
            // Tab index 0 gets the dynamics count; toLong throws on non-numeric text.
            mView.updateCount(dynamicsCount.toLong(), 0)
        }
    }

    @Subscribe(tags = [Tag("circle_home_refresh_challenge_count")], thread = EventThread.MAIN_THREAD)
    fun refreshChallengeCount(challengeCount: String) {
        circleVm?.let {
            // Same as the dynamics count, for tab index 1.
            mView.updateCount(challengeCount.toLong(), 1)
        }
    }

    @Subscribe(tags = [Tag("circle_filter_condition_refresh_sort_view")], thread = EventThread.MAIN_THREAD)
    fun notifySortView(sort: String) {
        mView.updateSortView(sort)
    }

    override fun getCircleIdForFeed(): String {
        return mCircleId
    }

    override fun onRefresh() {
        // After the base refresh, also tells the filtered feed list to reload, with an empty
        // payload.
        super.onRefresh()
        SmartBus.get().post("refresh_circle_filter_condition_feed_list", "")
    }
}
