/*
 * Adapts FeedDetailMapper.toFeedDetailVm to RxJava's Function interface so FeedDetail models can
 * be turned into view models inside a map step.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.mapper.FeedDetailMapper
import com.u17173.challenge.data.model.FeedDetail
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import io.reactivex.functions.Function

internal object FeedDetailVmMapper : Function<FeedDetail, FeedDetailVm> {

    override fun apply(feedDetail : FeedDetail) : FeedDetailVm {
        return FeedDetailMapper.toFeedDetailVm(feedDetail)
    }
}
