/*
 * Unwraps a Result holding a page of discover items into the Page itself, leaving the extraction
 * to ResultUtils.getData.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeDiscoverItem
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object DiscoverPageUnwrapper : Function<Result<Page<ChallengeDiscoverItem>>, Page<ChallengeDiscoverItem>> {
    override fun apply(it: Result<Page<ChallengeDiscoverItem>>) = ResultUtils.getData(it)
}
