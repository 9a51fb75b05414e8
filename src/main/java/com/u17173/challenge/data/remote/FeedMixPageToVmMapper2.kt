/*
 * Wraps FeedMixMapper.toFeedMixVmPage as an RxJava Function, turning a Page of FeedMix models into
 * a Page of FeedMixVm view models.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.FeedMixMapper
import com.u17173.challenge.data.model.FeedMix
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.FeedMixVm
import io.reactivex.functions.Function

internal object FeedMixPageToVmMapper2 : Function<Page<FeedMix>, Page<FeedMixVm>> {
    override fun apply(it: Page<FeedMix>) = FeedMixMapper.toFeedMixVmPage(it)
}
