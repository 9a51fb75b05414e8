/*
 * Converts a FeedReplies model to its view model in an RxJava map step by handing it to the mapper
 * package's converter.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FeedReplies
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import io.reactivex.functions.Function

/**
 * 动态-回复-详情
 *
 */
internal object FeedRepliesMapper : Function<FeedReplies, FeedRepliesVm> {

    override fun apply(it: FeedReplies): FeedRepliesVm {
        // The qualified name keeps this call from resolving to this object of the same name.
        return com.u17173.challenge.data.mapper.FeedRepliesMapper.toViewModel(it)
    }
}
