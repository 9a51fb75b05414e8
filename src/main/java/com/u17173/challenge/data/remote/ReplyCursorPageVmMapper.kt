/*
 * Turns a cursor page of raw replies and comments into a cursor page of ReplyAndCommentVm through
 * ReplyAndCommentMapper. Its input type is exactly ReplyCursorPageUnwrapper's output, so the two
 * chain directly.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.ReplyAndCommentMapper
import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.model.ReplyAndComment
import com.u17173.challenge.data.viewmodel.ReplyAndCommentVm
import io.reactivex.functions.Function

internal object ReplyCursorPageVmMapper : Function<CursorPage<ReplyAndComment>, CursorPage<ReplyAndCommentVm>> {
    @Throws(Exception::class)
    override fun apply(replyAndCommentPage: CursorPage<ReplyAndComment>): CursorPage<ReplyAndCommentVm> {
        return ReplyAndCommentMapper.toReplyAndCommentPage(replyAndCommentPage)
    }
}
