/*
 * RxJava map step that converts a ReplyComment to a ReplyCommentVm through the mapper package's
 * ReplyCommentMapper. That mapper is named in full so the name does not resolve to this object.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ReplyComment
import com.u17173.challenge.data.viewmodel.ReplyCommentVm
import io.reactivex.functions.Function

internal object ReplyCommentMapper : Function<ReplyComment, ReplyCommentVm> {

    override fun apply(it: ReplyComment): ReplyCommentVm {
        return com.u17173.challenge.data.mapper.ReplyCommentMapper.toReplyCommentVm(it)
    }

}
