/*
 * RxJava mapping step that yields the Page of FeedMix inside a Result, the type FeedMixPageCall
 * returns, via ResultUtils.getData.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FeedMix
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object FeedMixPageUnwrapper : Function<Result<Page<FeedMix>>, Page<FeedMix>> {
    override fun apply(it: Result<Page<FeedMix>>) = ResultUtils.getData(it)
}
