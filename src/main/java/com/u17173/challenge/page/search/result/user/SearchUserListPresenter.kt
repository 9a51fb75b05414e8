/*
 * Loads paged user search results for the fragment's keyword and keeps the loaded rows in step
 * with follow changes. A result_begin_search bus event restarts the search from the first page.
 * Each success appends the page to results, clearing it first when it is the first page. Follow
 * and unfollow events both go to updateFollowStatus, which edits the matching row in results and
 * asks the view to redraw only that row.
 */
package com.u17173.challenge.page.search.result.user

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.SearchService
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.UserFollowStatus
import com.u17173.challenge.data.viewmodel.SearchUserVm
import com.u17173.challenge.page.search.result.viewbinder.SearchUserViewBinder

/**
 * @Description: 搜索用户列表presenter
 */
class SearchUserListPresenter(
    private val mView: SearchUserListContract.View,
    private val mSearchService: SearchService = DataManager.getInstance().searchService
) : SmartListPresenterImpl(), SearchUserListContract.Presenter {

    /**
     * Every user row loaded since the last first-page load, and its indexes are what
     * updateFollowStatus passes as item positions.
     */
    private val results = ArrayList<SearchUserVm>()
    private val mCircleId: String? by lazy {
        mView.getCircleId()
    }

    @Subscribe(tags = [(Tag("result_begin_search"))], thread = EventThread.MAIN_THREAD)
    fun getSearchUsers(obj: Any) {
        mPageInfo.resetPageNo()
        mView.showLoading()
        loadData()
        mView.scrollToTop()
    }

    override fun getView(): SmartListView {
        return mView
    }

    override fun loadData() {
        val keyword = mView.getSearchKeyword()

        mSearchService.getSearchUsers(keyword, mPageInfo.pageSize, mPageInfo.pageNo)
            .compose(SmartTransformer.applySchedulers<Page<SearchUserVm>>())
            .`as`(mView.disposeOnDestroy())
            .subscribe({ page ->
                if (mPageInfo.isFirstPage) {
                    // Clearing on the first page stops rows from an earlier search from staying
                    // ahead of the new results.
                    results.clear()
                }
                results.addAll(page.datas)
                onDataLoadSuccess(results, mPageInfo.isFinish(page.totalNum.toLong()))
            }, { throwable ->
                ErrorReporter.getInstance().report(throwable)
                onDataLoadFail()
                ErrorLogger.log(throwable)
            })
    }

    @Subscribe(tags = [(Tag("user_follow_success"))],
        thread = EventThread.MAIN_THREAD)
    /**
     * Follow and unfollow share one path because the event itself carries the new followStatus.
     */
    fun onFollowSuccess(userFollowStatus: UserFollowStatus) {
        updateFollowStatus(userFollowStatus)
    }

    @Subscribe(tags = [(Tag("user_unfollow_success"))],
        thread = EventThread.MAIN_THREAD)
    fun onUnFollowSuccess(userFollowStatus: UserFollowStatus) {
        updateFollowStatus(userFollowStatus)
    }

    @Subscribe(tags = [(Tag("result_user_scroll_to_top"))], thread = EventThread.MAIN_THREAD)
    fun smoothScrollToTop(obj: Any) {
        mView.smoothScrollToTop()
    }

    private fun updateFollowStatus(status: UserFollowStatus) {
        // Matches on the follow button's userId, and only the first matching row is updated. For
        // example, if results holds users a, b and c and the event is for b, pos is 1.
        val pos = results.indexOfFirst { it.followBtnVm.userId == status.id }
        // Events for users not in the current results are ignored, and so is every event while the
        // list is empty.
        if (pos == -1) return
        results[pos].followBtnVm.followStatus = status.followStatus
        // Redraws the single row at pos, passing a FollowPayload as the change payload, instead of
        // rebinding the whole list.
        mView.notifyItemRangeChanged(pos, 1, SearchUserViewBinder.FollowPayload())
    }
}
