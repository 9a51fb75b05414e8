/*
 * Extracts the list of post-publish moods from its Result using ResultUtils.getData, as an RxJava
 * Function.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.PublishSuccessMood
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object PublishSuccessMoodListUnwrapper : Function<Result<List<PublishSuccessMood>>, List<PublishSuccessMood>> {
    override fun apply(it: Result<List<PublishSuccessMood>>) = ResultUtils.getData(it)
}
