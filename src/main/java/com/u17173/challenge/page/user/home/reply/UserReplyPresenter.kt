/*
 * Loads a user's replies page by page into the list. The first page is fetched together with the
 * user through a zip, so the user is shown before the rows bind. Later pages are appended to the
 * stored first page. Requests run on the IO scheduler, results arrive on the main thread, and
 * autoDispose ties them to the view's lifecycle. Two bus events either reload from the first page
 * or only scroll to the top. start must run before loadData because it sets the userId that both
 * fetches read.
 */
package com.u17173.challenge.page.user.home.reply

import android.annotation.SuppressLint
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.User
import com.u17173.challenge.data.viewmodel.UserReplyVm
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.home.reply.UserReplyFragment.UserReplyFragmentFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserReplyPresenter(

    private val mView: UserReplyContract.UserReplyView,
    private val mService: UserApi = DataManager.getInstance().userService

) : SmartListPresenterImpl(), UserReplyContract.Presenter {

    /**
     * Holds the first page. Later pages add their items to its datas list, so that growing list is
     * what the view receives each time.
     */
    private var currentPage: Page<UserReplyVm>? = null
    private var userId: String? = ""

    @SuppressLint("CheckResult")
    override fun loadData() {
        // The zip emits only after both requests emit and fails if either one fails, so an error
        // in the user lookup also fails the first page.
        if (mPageInfo.isFirstPage()) {
            Observable.zip(
                    fetchReplyPage(),
                    fetchUser(),
                    UserReplyZipFunction
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(mView.autoDispose())
                    .subscribe(
                            { map ->
                                val replyList = map["replyList"] as Page<UserReplyVm>
                                val user = map["user"] as User
                                currentPage = replyList
                                mView.showUser(user)
                                onDataLoadSuccess(currentPage!!.datas, mPageInfo.isFinish(replyList.totalNum.toLong()))
                            },
                            { throwable ->
                                onDataLoadFail()
                                ErrorLogger.log(throwable)
                            }
                    )
        } else {
            fetchReplyPage()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(mView.autoDispose())
                    .subscribe(
                            { it ->
                                currentPage!!.datas.addAll(it.datas)
                                // Relies on an earlier first-page load having set currentPage. The
                                // whole combined list is passed again, not just the new items.
                                onDataLoadSuccess(currentPage!!.datas, mPageInfo.isFinish(it.totalNum.toLong()))
                            },
                            { throwable ->
                                onDataLoadFail()
                                ErrorLogger.log(throwable)
                            }
                    )
        }
    }

    @Subscribe(tags = [Tag("user_refresh_reply_list")], thread = EventThread.MAIN_THREAD)
    fun refresh(any: Any) {
        // Resetting the page number sends the next loadData into the first-page branch, which
        // replaces currentPage.
        val pagInfo = mPageInfo
        if (pagInfo != null) {
            mView.scrollToTop()
            pagInfo.resetPageNo()
            loadData()
        }
    }

    @Subscribe(tags = [Tag("user_scroll_to_top_reply_list")], thread = EventThread.MAIN_THREAD)
    fun scrollToTop(any: Any) {
        mView.scrollToTop()
    }

    override fun getView(): SmartListView {
        return mView
    }

    override fun start() {
        // A user id given as an argument takes priority. Without one, the session user id is used,
        // and a null session id throws.
        userId = mView.getArgument(UserReplyFragmentFactory.ARG_USER_ID) as? String ?: UserSession.getCurrentUserId()!!
        super.start()
    }

    fun fetchReplyPage(): Observable<Page<UserReplyVm>> {
        val mPageInfo = mPageInfo
        return mService.getUserReplies(userId!!, mPageInfo.pageSize, mPageInfo.pageNo)
    }

    fun fetchUser(): Observable<User> {
        return mService.getUserById(userId!!)
    }
}
