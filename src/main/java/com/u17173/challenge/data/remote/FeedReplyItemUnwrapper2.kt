/*
 * Unwraps one reply, a Result<FeedReplies.Item>, to the item through ResultUtils.getData, for use
 * as an RxJava map step.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FeedReplies
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object FeedReplyItemUnwrapper2 : Function<Result<FeedReplies.Item>, FeedReplies.Item>  {

    override fun apply(it: Result<FeedReplies.Item>): FeedReplies.Item {
        return ResultUtils.getData(it)
    }

}
