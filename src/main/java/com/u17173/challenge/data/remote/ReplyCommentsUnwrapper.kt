/*
 * Takes the reply-comment list out of its Result envelope through ResultUtils.getData; its output
 * has the List<ReplyComment> shape that ReplyCommentsMapper takes as input.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ReplyComment
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 回复-列表
 *
 */
internal object ReplyCommentsUnwrapper : Function<Result<List<ReplyComment>>, List<ReplyComment>> {

    override fun apply(it: Result<List<ReplyComment>>): List<ReplyComment> {
        return ResultUtils.getData(it)
    }
}
