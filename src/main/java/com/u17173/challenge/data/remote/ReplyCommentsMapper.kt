/*
 * Converts a whole list of ReplyComment models into one ReplyCommentsVm through
 * ReplyCommentMapper.toReplyCommentVms, and can follow ReplyCommentsUnwrapper in a map chain.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.ReplyCommentMapper
import com.u17173.challenge.data.model.ReplyComment
import com.u17173.challenge.data.viewmodel.ReplyCommentsVm
import io.reactivex.functions.Function

/**
 * 回复-列表
 *
 */
internal object ReplyCommentsMapper : Function<List<ReplyComment>, ReplyCommentsVm> {

    override fun apply(it: List<ReplyComment>): ReplyCommentsVm {
        return ReplyCommentMapper.toReplyCommentVms(it)
    }
}
