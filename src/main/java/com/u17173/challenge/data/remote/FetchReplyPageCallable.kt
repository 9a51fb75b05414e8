/*
 * Defers the reply-and-comment page request until call() runs. It passes pageIndex and then query
 * to getAllReplyAndComment, while FeedCursorPageCallable passes query before pageIndex.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.model.ReplyAndComment
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 获取某个 Feed 的评论列表。
 */
internal class FetchReplyPageCallable(
        private val repository: SpecialFeedRepository,
        private val pageIndex: Int,
        private val query: String?) : Callable<Observable<Result<CursorPage<ReplyAndComment>>>> {

    @Throws(Exception::class)
    override fun call(): Observable<Result<CursorPage<ReplyAndComment>>> {
        return repository.api.getAllReplyAndComment(pageIndex, query)
    }
}
