/*
 * RxJava BiFunction that merges a feed detail view model and its replies view model into one
 * FeedDetailWithRepliesVm. Each apply creates a new instance, so no result object is shared
 * between emissions.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.data.viewmodel.FeedDetailWithRepliesVm
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import io.reactivex.functions.BiFunction

internal object FeedDetailWithRepliesCombiner :
    BiFunction<FeedDetailVm, FeedRepliesVm, FeedDetailWithRepliesVm> {
    override fun apply(
        feedDetailVm: FeedDetailVm,
        feedRepliesVm: FeedRepliesVm
    ) = FeedDetailWithRepliesVm().apply {
        feedDetail = feedDetailVm
        feedReplies = feedRepliesVm
    }
}
