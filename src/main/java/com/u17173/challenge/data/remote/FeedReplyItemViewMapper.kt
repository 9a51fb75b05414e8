/*
 * Converts one FeedReplies.Item into a FeedRepliesVm.Item by delegating to
 * FeedReplyMapper.toReplyVm. FeedReplyItemVmMapper performs the same conversion.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FeedReplies
import com.u17173.challenge.data.mapper.FeedReplyMapper
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import io.reactivex.functions.Function

internal object FeedReplyItemViewMapper : Function<FeedReplies.Item, FeedRepliesVm.Item> {

    override fun apply(it: FeedReplies.Item): FeedRepliesVm.Item {
        return FeedReplyMapper.toReplyVm(it)
    }

}
