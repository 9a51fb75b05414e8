package com.u17173.challenge.page.main.home

import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.HotWord
import com.u17173.challenge.feed.action.SwipeState
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 首页：热词轮播、顶部 banner、关注红点、下拉刷新当前列表
 */
class HomePresenter(
    internal val view: HomeContract.HomeView,
    private val mDataService: DataService = DataManager.getInstance().dataService
) : HomeContract.Presenter {

    // 搜索框轮播的热词
    internal var hotWords: List<HotWord> = emptyList()
    internal var showHotWordPosition = 0
    private var hotWordLoop: Disposable? = null

    override fun start() {
        loadData()
    }

    override fun retryLoad() {
        loadData()
    }

    override fun onRefresh() {
        // 刷新当前页的列表，列表加载完成时收起刷新；超时也收起
        SmartBus.get().post("refresh_feed_list", SwipeState(view, view.getCurrentPage()))
        view.refreshRecommend()
        loadData(true)
        Observable.timer(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(view.disposeOnDestroy())
            .subscribe(HomeStopRefreshConsumer(this), HomeStopRefreshErrorConsumer(this))
    }

    // 刷新时只更新 banner：显示 banner 会在图片加载后再次自动刷新
    private fun loadData(refresh: Boolean = false) {
        mDataService.homeHotWord
            .compose(SmartTransformer.applySchedulers())
            .`as`(view.disposeOnDestroy())
            .subscribe(HotWordsConsumer(this), HomeLoadFailConsumer(this))
        mDataService.recommendBannerList
            .compose(SmartTransformer.applySchedulers())
            .`as`(view.disposeOnDestroy())
            .subscribe(if (refresh) Consumer { view.updateBanner(it.banners.firstOrNull()) } else RecommendBannerConsumer(this), HomeErrorLogConsumer)
        if (UserSession.isLoggedIn()) {
            DataManager.getInstance().messageService.unreadCount()
                .compose(SmartTransformer.applySchedulers())
                .`as`(view.disposeOnDestroy())
                .subscribe(MessageUnreadConsumer(this), HomeEmptyErrorConsumer)
        }
    }

    /**
     * 点击搜索框：以当前热词打开搜索
     */
    override fun loadHotWords(keyword: String) {
        AppRouter.SearchRouter.openWithPlaceholder(keyword)
    }

    /**
     * 首页隐藏时收起下拉刷新
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            view.setRefreshing(false)
        }
    }

    internal fun nextHotWord(): String {
        showHotWordPosition = (showHotWordPosition + 1) % hotWords.size
        return hotWords[showHotWordPosition].content
    }

    /**
     * 每 3 秒换一个热词
     */
    internal fun loopShowHotWord() {
        hotWordLoop?.dispose()
        if (hotWords.size < 2) {
            return
        }
        hotWordLoop = Observable.interval(3, 3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(view.disposeOnDestroy())
            .subscribe(HotWordSwitchConsumer(this), HomeErrorLogConsumer)
    }
}
