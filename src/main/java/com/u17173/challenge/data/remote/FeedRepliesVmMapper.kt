/*
 * Converts a FeedReplies model into its FeedRepliesVm as an RxJava map step, leaving all the work
 * to FeedRepliesMapper.toViewModel.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.FeedRepliesMapper
import com.u17173.challenge.data.model.FeedReplies
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import io.reactivex.functions.Function

internal object FeedRepliesVmMapper : Function<FeedReplies, FeedRepliesVm> {
    override fun apply(it: FeedReplies): FeedRepliesVm {
        return FeedRepliesMapper.toViewModel(it)
    }
}
