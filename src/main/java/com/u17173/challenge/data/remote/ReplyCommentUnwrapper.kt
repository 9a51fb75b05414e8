/*
 * RxJava map step that hands a Result<ReplyComment> to ResultUtils.getData and returns the comment
 * it yields.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ReplyComment
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object ReplyCommentUnwrapper : Function<Result<ReplyComment>, ReplyComment> {

    override fun apply(it: Result<ReplyComment>): ReplyComment {
        return ResultUtils.getData(it)
    }

}
