/*
 * Builds a FeedDetailWithRepliesVm from replies alone: only feedReplies is assigned, so feedDetail
 * keeps whatever the new instance starts with. Each call creates a fresh object.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.viewmodel.FeedDetailWithRepliesVm
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import io.reactivex.functions.Function

internal object FeedRepliesVmWrapper : Function<FeedRepliesVm, FeedDetailWithRepliesVm> {
    override fun apply(feedReplyVm: FeedRepliesVm): FeedDetailWithRepliesVm {
        return FeedDetailWithRepliesVm().apply {
            feedReplies = feedReplyVm
        }
    }
}
