/*
 * Loads the reply-and-comment feed page by page and keeps the loaded rows in step with bus events.
 * loadData asks the comment API for the page after the loader's end cursor and hands the results
 * to the data-load consumers. Those consumers receive this presenter, so they can reach the
 * loader, page info and load callbacks through the internal members. Like, removal and refresh
 * events find rows in cursorPage.datas, then edit or drop them and notify the view at the same
 * index, so that list must match the adapter's order.
 */
package com.u17173.challenge.page.user.special

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.CommentApi
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.viewmodel.ReplyAndCommentVm
import com.u17173.challenge.page.feeddetail.model.CommentItem
import com.u17173.challenge.page.feeddetail.model.ReplyItem
import com.u17173.challenge.page.feeddetail.viewbinder.ReplyViewBinder
import com.u17173.challenge.page.user.special.viewbinder.ReplyAndCommentViewBinder
import com.u17173.challenge.util.CursorPageLoader

class InteractiveListPresenter(private val mView: InteractiveListContract.InteractiveListView, private val mSpecialPermissionService: CommentApi = DataManager.getInstance().specialPermissionService) :
    SmartListPresenterImpl(), InteractiveListContract.Presenter {

    /**
     * Built on first use by a PageInfoProvider given this presenter; loadData reads its end
     * cursor.
     */
    private val mCursorPageHelper: CursorPageLoader<ReplyAndCommentVm> by lazy(PageInfoProvider(this))
    internal var cursorPage: CursorPage<ReplyAndCommentVm> = CursorPage()

    internal val listService get() = mCursorPageHelper

    internal val pageInfo get() = mPageInfo

    internal fun failLoad() = onDataLoadFail()

    internal fun loadSuccess(items: List<*>?, hasMore: Boolean) = onDataLoadSuccess(items, hasMore)

    override fun getView(): SmartListView {
        return mView
    }

    override fun loadData() {
        // Each call requests mPageInfo.pageSize rows after the end cursor, and both consumers are
        // given this presenter.
        mSpecialPermissionService.getReplyAndComments(mPageInfo.pageSize, mCursorPageHelper.getEndCursor())
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.disposeOnDestroy())
            .subscribe(DataLoadConsumer(this), DataLoadErrorConsumer(this))
    }

    @Subscribe(tags = [Tag("like_comment_success")], thread = EventThread.MAIN_THREAD)
    fun onLikeCommentSuccess(likeCommentModel: CommentItem){
        val vm = findCommentById(likeCommentModel.text)
        if (vm != null) {
            val likeCount = likeCommentModel.timestamp
            val likeStatus = likeCommentModel.author
            updateLikeState(vm, likeCount, likeStatus)
        }
    }

    @Subscribe(tags = [Tag("like_reply_success")], thread = EventThread.MAIN_THREAD)
    fun onLikeReplySuccess(likeReplyModel: ReplyItem){
        val vm = findReplyById(likeReplyModel.content)
        if (vm != null) {
            val likeCount = likeReplyModel.timestamp
            val likeStatus = likeReplyModel.author
            updateLikeState(vm, likeCount, likeStatus)
        }
    }

    @Subscribe(tags = [Tag("reply_detail_remove_comment_success")], thread = EventThread.MAIN_THREAD)
    fun onRemoveCommentSuccess(removeCommentVm: ReplyViewBinder.CommentRemovedEvent) {
        // Only create-comment rows with this id match; an event for a row that is not loaded is
        // ignored.
        val vm = findCommentById(removeCommentVm.commentId)
        if (vm != null) {
            removeItem(vm)
        }
    }

    @Subscribe(tags = [Tag("remove_reply_success")], thread = EventThread.MAIN_THREAD)
    fun onRemoveReplySuccess(replyId: String) {
        val vm = findReplyById(replyId)
        if (vm != null) {
            removeItem(vm)
        }
    }

    @Subscribe(tags = [Tag("refresh_reply_comment_list")], thread = EventThread.MAIN_THREAD)
    fun refreshReplyCommentList(any: Any){
        // Scrolls to the first row before refreshing, unless the list is already there.
        if (!mView.isAtTop()){
            mView.scrollToTop()
        }
        // If pull-to-refresh is enabled, the view is put into its refreshing state; otherwise
        // onRefresh is called directly.
        when (mView.isRefreshEnable){
            true -> mView.setRefreshing(true)
            false -> onRefresh()
        }
    }

    private fun updateLikeState(vm: ReplyAndCommentVm, likeCount: Long, likeStatus: String) {
        // indexOf uses equals and gives -1 for a missing row or null datas, and in that case
        // nothing changes. Example: with datas [A, B, C], a like on B gives index 1; B's button
        // model takes the new count and status, and row 1 is notified with a LikeChangedPayload.
        val index = cursorPage.datas?.indexOf(vm) ?: -1
        if (index == -1) return
        val likeReplyCommentBtnVm = vm.likeReplyBtn
        likeReplyCommentBtnVm.likeCount = likeCount
        likeReplyCommentBtnVm.likeStatus = likeStatus
        mView.notifyItemChanged(index, ReplyAndCommentViewBinder.LikeChangedPayload())
    }

    private fun findReplyById(replyId: String): ReplyAndCommentVm? {
        // The first row of type create-reply with this replyId wins; null means there is no match
        // or no data.
        return cursorPage.datas?.find { it.type == "create-reply" && it.replyId == replyId }
    }

    private fun findCommentById(commentId: String): ReplyAndCommentVm? {
        return cursorPage.datas?.find { it.type == "create-comment" && it.commentId == commentId }
    }

    private fun removeItem(item: ReplyAndCommentVm){
        // The row leaves datas before setItems and notifyItemRemoved, so the list handed over
        // already lacks it. Example: removing B from [A, B, C] gives i = 1 and leaves [A, C].
        val i = cursorPage.datas?.indexOf(item) ?: -1
        if (i == -1) return
        cursorPage.datas?.removeAt(i)
        setItems(cursorPage.datas)
        mView.notifyItemRemoved(i)
    }
}
