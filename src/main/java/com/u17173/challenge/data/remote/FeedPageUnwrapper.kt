/*
 * Pulls the page of feeds out of its Result via ResultUtils.getData, producing the input
 * LatestFeedPageToVmMapper takes.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object FeedPageUnwrapper : Function<Result<Page<Feed>>, Page<Feed>> {
    override fun apply(it: Result<Page<Feed>>) = ResultUtils.getData(it)
}
