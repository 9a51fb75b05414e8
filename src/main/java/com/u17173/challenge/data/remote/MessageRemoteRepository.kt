package com.u17173.challenge.data.remote

import com.evnolin.android.arch.data.Retrofit2Creater
import com.u17173.challenge.base.report.CrashReporter
import okhttp3.Interceptor
import com.u17173.challenge.data.CircleApi
import com.u17173.challenge.data.enumtype.ServerEnvironment
import com.u17173.challenge.data.mapper2.MockDataSource
import com.u17173.challenge.data.model.MessageUnreadCount
import com.u17173.challenge.data.viewmodel.InteractiveMsgListVm
import com.u17173.challenge.data.viewmodel.InteractiveMsgListWithOfficialVm
import com.u17173.challenge.data.viewmodel.LikeListVm
import com.u17173.challenge.data.viewmodel.OfficialEntranceVm
import com.u17173.challenge.data.viewmodel.OfficialMsgListVm
import io.reactivex.Observable

class MessageRemoteRepository(platform: ServerEnvironment, intercept: Interceptor): CircleApi {

    /**
     * All three timeouts share the value 10000. Logging follows the crash reporter's flag, which
     * is read once when this repository is built.
     */
    private val mMessageApi = Retrofit2Creater.Builder(platform.getBaseUrl())
        .timeoutConfig(Retrofit2Creater.TimeoutConfig(10000L, 10000L, 10000L))
        .addInterceptor(intercept)
        .isLogEnable(CrashReporter.getInstance().isLogEnabled())
        .build(NotificationApi::class.java)

    private val converter = MockDataSource()

    /**
     * Only the zipped call below uses this, so interactive messages are always paired with the
     * official entrance.
     */
    private fun fetchInteractiveMessages(page: Int, size: Int): Observable<InteractiveMsgListVm> {
        return mMessageApi.getInteractiveNotifications(page, size)
            .map(MessageListUnwrapper)
            .map(InteractiveMsgListConverter)
    }

    override fun officialEntrance(): Observable<OfficialEntranceVm> {
        return mMessageApi.firstOfficialNotification
            .map(MessageResultVerifier)
            .map(OfficialEntranceConverter)
    }

    override fun unreadCount(): Observable<MessageUnreadCount> {
        return mMessageApi.unreadCount
            .map(MessageUnreadCountExtractor)
    }

    override fun interactiveWithOfficial(
        page: Int,
        size: Int
    ): Observable<InteractiveMsgListWithOfficialVm> {
        // zip emits only once both sources have emitted, and an error from either fails the
        // combined result. The official entrance is fetched again for every page.
        return Observable.zip(
            officialEntrance(),
            fetchInteractiveMessages(page, size),
            OfficialEntranceAndMsgZipper
        )
    }

    override fun officialMessages(page: Int, size: Int): Observable<OfficialMsgListVm> {
        return mMessageApi.getOfficialNotifications(page, size)
            .map(MessageListMapper)
            .map(OfficialMsgListConverter)
    }

    /**
     * Each like endpoint has its own unwrapper and mapper, so a change to one does not carry over
     * to the others.
     */
    override fun getFeedLikes(
        feedId: String,
        page: Int,
        size: Int
    ): Observable<LikeListVm> {
        return mMessageApi.getFeedLikes(feedId, page, size)
            .map(LikeListResultUnwrapper)
            .map(LikeListMapper)
    }

    override fun getReplyLikes(
        replyId: String,
        page: Int,
        size: Int
    ): Observable<LikeListVm> {
        return mMessageApi.getReplyLikes(replyId, page, size)
            .map(LikeListExtractor)
            .map(LikeListVmMapper2)
    }

    override fun getCommentLikes(
        commentId: String,
        page: Int,
        size: Int
    ): Observable<LikeListVm> {
        return mMessageApi.getCommentLikes(commentId, page, size)
            .map(LikeListUnwrapper)
            .map(LikeListVmMapper)
    }

}
