/*
 * Map step that unwraps a cursor page of replies and comments from its Result via
 * ResultUtils.getData. It declares a nullable return, and RxJava 2 errors the stream on null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.model.ReplyAndComment
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 获取 Feed 的评论列表。
 */
internal object ReplyCursorPageUnwrapper : Function<Result<CursorPage<ReplyAndComment>>, CursorPage<ReplyAndComment>> {
    @Throws(Exception::class)
    override fun apply(replyAndCommentResult: Result<CursorPage<ReplyAndComment>>): CursorPage<ReplyAndComment>? {
        return ResultUtils.getData(replyAndCommentResult)
    }
}
