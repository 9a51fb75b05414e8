/*
 * RxJava map step that turns a page of raw mixed search results into a page of
 * SearchChallengeMixVm view models. It hands the whole page to
 * SearchMapper.toSearchChallengeMixPage.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.SearchMapper
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.SearchChallengeMix
import com.u17173.challenge.data.viewmodel.SearchChallengeMixVm
import io.reactivex.functions.Function

internal object SearchChallengeMixPageMapper : Function<Page<SearchChallengeMix>, Page<SearchChallengeMixVm>> {

    override fun apply(it: Page<SearchChallengeMix>): Page<SearchChallengeMixVm> {
        return SearchMapper.toSearchChallengeMixPage(it)
    }

}
