/*
 * Builds a ReplyDetailWithCommentsVm that carries only comments, for cases with no reply item to
 * merge; ReplyDetailZipper fills both parts instead.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.viewmodel.ReplyCommentsVm
import com.u17173.challenge.data.viewmodel.ReplyDetailWithCommentsVm
import io.reactivex.functions.Function

/**
 * 仅包含评论的统一结构
 *
 */
internal object ReplyDetailWrapper : Function<ReplyCommentsVm, ReplyDetailWithCommentsVm> {

    override fun apply(replyCommentsVm: ReplyCommentsVm): ReplyDetailWithCommentsVm {
        // Only comments is set here, so replyDetail keeps whatever default the class gives it.
        return ReplyDetailWithCommentsVm().apply {
            comments = replyCommentsVm
        }
    }
}
