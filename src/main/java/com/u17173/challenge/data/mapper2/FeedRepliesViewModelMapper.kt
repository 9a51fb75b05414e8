/*
 * Converts parsed FeedReplies into the FeedRepliesVm view model by handing the whole object to
 * FeedRepliesMapper.toViewModel, with no changes of its own.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.mapper.FeedRepliesMapper
import com.u17173.challenge.data.model.FeedReplies
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import io.reactivex.functions.Function

internal object FeedRepliesViewModelMapper : Function<FeedReplies, FeedRepliesVm> {

    override fun apply(feedReplies: FeedReplies): FeedRepliesVm {
        return FeedRepliesMapper.toViewModel(feedReplies)
    }
}
