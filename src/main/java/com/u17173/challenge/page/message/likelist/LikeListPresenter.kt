/*
 * Loads pages of users who liked a feed, comment or reply, chosen by the launching intent's
 * extras. The intent is read once at construction. Each loadData call picks the matching API
 * request for the current page info. Results are merged into one growing list that is handed to
 * the base class.
 */
package com.u17173.challenge.page.message.likelist

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.base.report.CrashReporter
import com.u17173.challenge.data.CircleApi
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.LikeListVm
import com.u17173.challenge.log.ErrorLogger
import io.reactivex.Observable

class LikeListPresenter(private val mView: LikeListContract.LikeListView, private val mMessageService: CircleApi = DataManager.getInstance().messageService) : SmartListPresenterImpl(), LikeListContract.Presenter {

    private val list: MutableList<Any> = ArrayList()
    private var pageType: String
    private var feedId: String
    private var commentId: String
    private var replyId: String

    init {
        val intent = mView.activity.intent
        // Missing id extras become empty strings; only the id that matches page_type is sent in a
        // request.
        pageType = intent.getStringExtra("page_type")
        feedId = intent.getStringExtra("feed_id") ?: ""
        commentId = intent.getStringExtra("comment_id") ?: ""
        replyId = intent.getStringExtra("reply_id") ?: ""
    }

    override fun getView(): SmartListView = mView

    override fun loadData() {
        createObservable()?.compose(SmartTransformer.applySchedulers())
                ?.`as`(mView.disposeOnDestroy())
                ?.subscribe({
                    // The first page restarts the list and later pages append, so the view always
                    // gets every item loaded so far.
                    if (mPageInfo.isFirstPage) {
                        list.clear()
                    }

                    list.addAll(it.listData)
                    // isFinish compares the loaded count against the server's totalNum to tell the
                    // base class whether more pages remain.
                    onDataLoadSuccess(list, mPageInfo.isFinish(it.totalNum))
                }, {
                    CrashReporter.getInstance().report(it)
                    onDataLoadFail()
                    ErrorLogger.log(it)
                }) ?: onDataLoadFail()
    }

    private fun createObservable(): Observable<LikeListVm>? {
        return when (pageType) {
            "comment_like_list" -> {
                mMessageService.getCommentLikes(commentId, mPageInfo.pageSize, mPageInfo.pageNo)
            }

            "feed_like_list" -> {
                mMessageService.getFeedLikes(feedId, mPageInfo.pageSize, mPageInfo.pageNo)
            }

            "reply_like_list" -> {
                mMessageService.getReplyLikes(replyId, mPageInfo.pageSize, mPageInfo.pageNo)
            }
            else -> null
        }
    }
}
