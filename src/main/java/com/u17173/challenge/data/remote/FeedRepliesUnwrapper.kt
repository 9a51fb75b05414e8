/*
 * Returns the FeedReplies payload of a Result, obtained through ResultUtils.getData, for use in
 * reactive chains.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FeedReplies
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object FeedRepliesUnwrapper : Function<Result<FeedReplies>, FeedReplies> {
    override fun apply(it: Result<FeedReplies>) = ResultUtils.getData(it)
}
