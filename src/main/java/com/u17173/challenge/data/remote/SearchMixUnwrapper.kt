/*
 * Unwraps the mixed-search page from its Result envelope through ResultUtils.getData, so
 * SearchMixMapper gets a bare Page in the collection-search chain.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SearchChallengeMix
import io.reactivex.functions.Function

internal object SearchMixUnwrapper : Function<Result<Page<SearchChallengeMix>>, Page<SearchChallengeMix>> {

    override fun apply(it: Result<Page<SearchChallengeMix>>): Page<SearchChallengeMix> {
        return ResultUtils.getData(it)
    }
}
