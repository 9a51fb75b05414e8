/*
 * Loads one user's fans page by page and keeps their follow status current. start() reads the user
 * id, loadData() appends each page to a list this presenter owns, and the RxBus handlers patch a
 * row in that same list before pushing it back to the view.
 */
package com.u17173.challenge.page.user.fansfollower.fans

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.model.FansUser
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.UserFollowStatus
import com.u17173.challenge.log.ErrorLogger

class FansPresenter(private val mView: FansContract.FansView, private val mDataService: UserApi)
    : SmartListPresenterImpl(), FansContract.Presenter {

    /**
     * Empty until start() fills it from the intent extra "userId".
     */
    private var userId: String = ""

    /**
     * Accumulates every loaded page. It is the list passed to both onDataLoadSuccess and setItems.
     */
    private val fans = mutableListOf<Any>()

    override fun getView(): SmartListView {
        return mView
    }

    override fun loadData() {
        mDataService.getFans(userId, mPageInfo.pageSize, mPageInfo.pageNo)
                .compose(SmartTransformer.applySchedulers<Page<FansUser>>())
                .`as`(mView.disposeOnDestroy<Page<FansUser>>())
                .subscribe({ page ->
                    if (mPageInfo.isFirstPage) fans.clear()
                    // The clear just above makes a first-page load replace the list, while later
                    // pages append.
                    fans.addAll(page.datas!!)
                    // Paging ends once the loaded count reaches the server total: with totalNum 45
                    // and pageSize 20, the third page brings size to 45.
                    onDataLoadSuccess(fans, fans.size >= page.totalNum)
                }, { throwable ->
                    ErrorLogger.log(throwable)
                    onDataLoadFail()
                })
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("mine_reply_scroll_to_reply_list_top")])
    fun scrollToTop(obj: Any) {
        mView.scrollToTop()
    }

    override fun start() {
        // Set before super.start() so a load begun from there requests this user.
        userId = getView().activity.intent.getStringExtra("userId")
        super.start()
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_follow_success")])
    fun whenFollowSuccess(userFollowStatus: UserFollowStatus) {
        // Matches by id, and an event for a user outside the loaded pages changes nothing.
        val user = fans.filterIsInstance<FansUser>().find { it.id == userFollowStatus.id }
        if (null != user) {
            user.followStatus = userFollowStatus.followStatus
            // Re-sets the items and notifies the view so the row redraws with its new status.
            this.setItems(fans)
            mView.notifyDataSetChanged()
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_unfollow_success")])
    fun whenUnFollowSuccess(userFollowStatus: UserFollowStatus) {
        // Same update as whenFollowSuccess, because the new status is taken from the event rather
        // than fixed here.
        val user = fans.filterIsInstance<FansUser>().find { it.id == userFollowStatus.id }
        if (null != user) {
            user.followStatus = userFollowStatus.followStatus
            this.setItems(fans)
            mView.notifyDataSetChanged()
        }
    }
}
