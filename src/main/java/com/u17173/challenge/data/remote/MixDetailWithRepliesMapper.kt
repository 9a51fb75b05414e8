/*
 * Wraps a FeedRepliesVm in a new MixDetailWithRepliesVm as an RxJava map step; only feedReplies is
 * assigned, and other fields keep their constructor defaults.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.data.viewmodel.MixDetailWithRepliesVm
import io.reactivex.functions.Function

internal object MixDetailWithRepliesMapper : Function<FeedRepliesVm, MixDetailWithRepliesVm> {
    override fun apply(feedReplyVm: FeedRepliesVm): MixDetailWithRepliesVm {
        val mixDetailWithRepliesVm = MixDetailWithRepliesVm()
        mixDetailWithRepliesVm.feedReplies = feedReplyVm
        return mixDetailWithRepliesVm
    }
}
