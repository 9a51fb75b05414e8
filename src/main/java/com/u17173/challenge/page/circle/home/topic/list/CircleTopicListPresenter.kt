/*
 * Loads a circle's challenge list page by page and hands the results to the list view. The first
 * page comes through CircleHomeLoader, which also returns filter data. Next pages and refreshes
 * call fetchChallengeList directly with section 3. Separate consumer objects handle each response
 * and reach back through the internal methods. onGoingPage is the shared list: the page consumers
 * add to it or replace it on the io thread, and the success consumers then pass it to
 * onDataLoadSuccess on the main thread. Bus handlers on the main thread react to filter changes
 * and scroll requests.
 */
package com.u17173.challenge.page.circle.home.topic.list

import com.evnolin.android.arch.base.model.ListPageInfo
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.CircleService
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.data.viewmodel.CircleTopicPageVm
import com.u17173.challenge.page.circle.home.component.CircleHomeLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 圈子-主页-挑战.
 */
class CircleTopicListPresenter(
    private val listView: CircleTopicListContract.CircleTopicListView,
    private val circleService: CircleService,
    private val circleId: String,
) : SmartListPresenterImpl(), CircleTopicListContract.Presenter {

    /**
     * Built on the same service, but only loadFirstPage uses it; later pages bypass it.
     */
    private val component = CircleHomeLoader(circleService)
    /**
     * Null until applyPage stores the first page. After that, the refresh and load-more consumers
     * change its datas list in place instead of replacing the page.
     */
    private var onGoingPage: Page<ChallengeOnGoingVm>? = null

    //筛选器选中数据
    private var selectedCondition = CircleSelectedCondition()

    override fun getView(): SmartListView {
        return listView
    }

    override fun loadData() {
        // The paging state in mPageInfo decides the source: the first page goes through the
        // loader, and every later page goes through the service.
        if (mPageInfo.isFirstPage()) {
            loadFirstPage()
        } else {
            loadNextPage()
        }
    }

    private fun loadFirstPage() {
        // The selected challenge child's id is parsed to Long. If it is missing or not numeric,
        // toLongOrNull gives null and the request is sent with a null filter.
        val challengeId = selectedCondition.challengeChildItem?.id?.toLongOrNull()
        val requestFeedPageFlow = component.loadTopicPage(
            circleId = circleId,
            lastId = challengeId,
            pageSize = mPageInfo.getPageSize(),
            page = mPageInfo.getPageNo()
        )
        // The loader result goes through the shared scheduler transformer and is scoped by the
        // view's autoDispose provider. TopicPageSuccessConsumer then applies both the filter
        // defaults and the page.
        requestFeedPageFlow.compose(SmartTransformer.applySchedulers())
            .`as`(listView.autoDispose())
            .subscribe(TopicPageSuccessConsumer(this), TopicPageErrorConsumer(this))
    }

    private fun loadNextPage() {
        val challengeId = selectedCondition.challengeChildItem?.id?.toLongOrNull()
        // Same request shape as onRefresh, except the page number is not reset, so mPageInfo's
        // current page is requested.
        val requestFeedPageFlow = circleService.fetchChallengeList(
            circleId = circleId,
            section = 3,
            challengeId = challengeId,
            size = mPageInfo.getPageSize(),
            current = mPageInfo.getPageNo(),
        )
        // doOnNext runs before observeOn, so LoadMorePageConsumer adds the new items on the io
        // thread. By the time LoadMoreSuccessConsumer runs on the main thread, the list is already
        // merged.
        requestFeedPageFlow.subscribeOn(Schedulers.io())
            .doOnNext(LoadMorePageConsumer(this))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(listView.autoDispose())
            .subscribe(LoadMoreSuccessConsumer(this), LoadMoreErrorConsumer(this))
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_home_move_to_top")])
    fun moveToTop(pos: String) {
        // toInt throws NumberFormatException for a non-numeric payload. Only the value 1 scrolls;
        // any other number is ignored.
        if (pos.toInt() == 1) {
            listView.scrollToTop()
        }
    }

    @Subscribe(
        thread = EventThread.MAIN_THREAD,
        tags = [Tag("refresh_circle_filter_condition_feed_list")]
    )
    fun refreshFeedList(obj: Any) {
        // Only a list visible to the user reacts, so hidden instances ignore this broadcast.
        if (listView.isVisibleToUser()) {
            listView.showLoading()
            listView.scrollToTop()
            onRefresh()
        }
    }

    @Subscribe(
        thread = EventThread.MAIN_THREAD,
        tags = [Tag("circle_filer_condition_cancel_selected_hot_special_tags")]
    )
    fun notifyCancelSelectedHTagFromFilterConditionView(cancelHotSpecialTag: CircleFilterConditionVm.ChildItem) {
        if (listView.isVisibleToUser()) {
            // Puts the cancelled tag back into the view's items without reloading.
            listView.addChildItem(cancelHotSpecialTag)
        }
    }

    @Subscribe(
        thread = EventThread.MAIN_THREAD,
        tags = [Tag("circle_filer_condition_selected_hot_special_tags")]
    )
    fun notifySelectedTagFromFilterConditionView(selectedHotSpecialTag: CircleFilterConditionVm.ChildItem) {
        if (listView.isVisibleToUser()) {
            // Unlike the cancel case, selecting a tag removes it from the view's items, then shows
            // loading, scrolls to the top and reloads from page one.
            listView.removeChildItem(selectedHotSpecialTag)
            listView.showLoading()
            listView.scrollToTop()
            onRefresh()
        }
    }

    override fun onRefresh() {
        // The page number must be reset before getPageNo is read below; otherwise the refresh
        // would request the current later page.
        mPageInfo.resetPageNo()
        val challengeId = selectedCondition.challengeChildItem?.id?.toLongOrNull()
        val requestFeedPageFlow = circleService.fetchChallengeList(
            circleId = circleId,
            section = 3,
            challengeId = challengeId,
            size = mPageInfo.getPageSize(),
            current = mPageInfo.getPageNo()
        )
        // RefreshPageConsumer clears and refills the stored list off the main thread.
        // RefreshSuccessConsumer then reports it on the main thread.
        requestFeedPageFlow.subscribeOn(Schedulers.io())
            .doOnNext(RefreshPageConsumer(this))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(listView.autoDispose())
            .subscribe(RefreshSuccessConsumer(this), RefreshErrorConsumer(this))
    }

    /**
     * 供订阅者读取当前挑战页.
     */
    internal fun getOnGoingPage(): Page<ChallengeOnGoingVm>? = onGoingPage

    /**
     * 供订阅者读取分页信息.
     */
    internal fun getPageInfo(): ListPageInfo = mPageInfo

    /**
     * 供订阅者通知加载失败.
     */
    internal fun failLoad() {
        onDataLoadFail()
    }

    /**
     * 供订阅者通知加载成功.
     */
    internal fun notifyLoadSuccess(datas: List<ChallengeOnGoingVm>?, isFinish: Boolean) {
        // The success consumers call this with the whole accumulated list, not just the newest
        // page.
        onDataLoadSuccess(datas, isFinish)
    }

    /**
     * 筛选数据使用默认选中.
     */
    internal fun applyFilterDefaults(vm: CircleFilterConditionVm) {
        // Marks the first hot special tag as checked and selects it as the default. A null or
        // empty list leaves the current selection unchanged. Because this sets challengeChildItem,
        // later refreshes and next pages filter by that tag's id.
        if (!vm.hotSpecialTags.isNullOrEmpty()) {
            vm.hotSpecialTags[0].checked = true
            selectedCondition.challengeChildItem = vm.hotSpecialTags[0]
        }
        // The first group becomes the default parent selection in the same way, and its checked
        // flag is set on the view model.
        if (!vm.groups.isNullOrEmpty()) {
            vm.groups[0].checked = true
            selectedCondition.challengeParentItem = vm.groups[0]
        }
    }

    /**
     * 应用页面数据.
     */
    internal fun applyPage(vm: CircleTopicPageVm) {
        val page = vm.challengeOnGoingPageList
        this.onGoingPage = page
        // 超过两条数据时才允许加载更多.
        listView.setLoadMoreEnable(page.datas.size > 2)
        // The finish flag comes from mPageInfo.isFinish compared against the server's totalNum for
        // this page.
        onDataLoadSuccess(page.datas, mPageInfo.isFinish(page.totalNum.toLong()))
    }

}
