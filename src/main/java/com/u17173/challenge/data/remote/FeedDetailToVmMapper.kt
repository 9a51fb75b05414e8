/*
 * Adapts FeedDetailMapper.toFeedDetailVm into an RxJava Function, so a stream of FeedDetail models
 * can be mapped into FeedDetailVm view models.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.FeedDetailMapper
import com.u17173.challenge.data.model.FeedDetail
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import io.reactivex.functions.Function

internal object FeedDetailToVmMapper : Function<FeedDetail, FeedDetailVm> {
    override fun apply(it: FeedDetail) = FeedDetailMapper.toFeedDetailVm(it)
}
