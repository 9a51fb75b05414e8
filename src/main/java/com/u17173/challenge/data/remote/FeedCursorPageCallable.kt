/*
 * Defers the getNeedReviewFeeds request until call() runs. It then passes query, pageIndex and
 * cursor from construction in that order, and query and cursor may be null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 获取待审核feed
 */
internal class FeedCursorPageCallable(
    private val repository: SpecialFeedRepository,
    private val query: String?,
    private val pageIndex: Int,
    private val cursor: String?
) :
    Callable<Observable<Result<CursorPage<Feed>>>> {

    @Throws(Exception::class)
    override fun call(): Observable<Result<CursorPage<Feed>>> {
        return repository.api.getNeedReviewFeeds(query, pageIndex, cursor)
    }
}
