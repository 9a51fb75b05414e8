/*
 * Two deferred user-client requests: one fetches a page of subscribed challenge posts, forwarding
 * a possibly null user id unchanged; the other reports a post.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result

import io.reactivex.Observable

import java.util.concurrent.Callable

internal class FeedPageCall(
        val service: UserRemoteClient,
        val userId: String?,
        val pageSize: Int,
        val pageNo: Int
) : Callable<Observable<Result<Page<Feed>>>> {

    override fun call() = service.api.getSubscribedChallengePosts(userId, pageSize, pageNo)

}

/**
 * 举报帖子 (the other FeedPageCall: feed id and report type)
 */
internal class FeedReportCall(
    private val repository: UserRemoteClient,
    private val feedId: String,
    private val reportType: String
) : Callable<Observable<Result<String>>> {
    /**
     * reportType is held as a string and parsed here, so a non-numeric value makes call() throw
     * NumberFormatException.
     */
    override fun call() = repository.api.reportChallengePost(feedId, reportType.toInt())
}
