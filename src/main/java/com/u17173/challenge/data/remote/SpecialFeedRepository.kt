/*
 * Remote source for user special feeds and reply-and-comment pages, built on one Retrofit client
 * for CommunityFeedApi. Both methods use Observable.defer with a callable that holds this
 * repository and the call's arguments, so each subscription sends a fresh request. An unwrapper
 * then removes the Result, and a mapper yields a CursorPage of view models.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.viewmodel.ReplyAndCommentVm
import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm
import io.reactivex.Observable

class SpecialFeedRepository(
    platform: com.u17173.challenge.data.enumtype.ServerEnvironment,
    intercept: okhttp3.Interceptor
) : com.u17173.challenge.data.CommentApi {

    /**
     * The client is built once for each instance. It uses the environment's base URL and the given
     * interceptor, and reads the log flag from CrashReporter at construction.
     */
    internal val api = com.evnolin.android.arch.data.Retrofit2Creater.Builder(platform.getBaseUrl())
        .timeoutConfig(
            com.evnolin.android.arch.data.Retrofit2Creater.TimeoutConfig(10 * 1000, 10 * 1000, 10 * 1000)
        )
        .addInterceptor(intercept)
        .isLogEnable(com.u17173.challenge.base.report.CrashReporter.getInstance().isLogEnabled())
        .build(CommunityFeedApi::class.java)

    override fun getUserSpecialFeeds(
        subjectId: String?,
        feedType: Int,
        nextCursor: String?
    ): Observable<CursorPage<UserSpecialFeedVm>> {
        // subjectId and nextCursor may be null. They go to FeedCursorPageCallable unchanged,
        // together with feedType.
        return Observable.defer(FeedCursorPageCallable(this, subjectId, feedType, nextCursor))
            .map(FeedCursorPageUnwrapper)
            .map(UserSpecialFeedVmMapper)
    }

    override fun getReplyAndComments(pageCommentCount: Int, workId: String?): Observable<CursorPage<ReplyAndCommentVm>> {
        return Observable.defer(FetchReplyPageCallable(this, pageCommentCount, workId))
            .map(ReplyCursorPageUnwrapper)
            .map(ReplyCursorPageVmMapper)
    }

}
