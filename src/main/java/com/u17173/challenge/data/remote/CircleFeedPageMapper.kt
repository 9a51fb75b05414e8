/*
 * Turns a page of Feed models into a page of IFeedVm view models through
 * FeedPageMapper.toFeedsForType, taking the sort type from the circle's selected condition each
 * time apply runs.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.FeedPageMapper
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm
import io.reactivex.functions.Function

/**
 * Converts a feed page using the condition's sort, falling back to "reply".
 */
internal class CircleFeedPageMapper(private val condition: CircleSelectedCondition): Function<Page<Feed>, Page<IFeedVm>> {
    override fun apply(it: Page<Feed>): Page<IFeedVm> {
        return FeedPageMapper.toFeedsForType(it, condition.dynamicsSort ?: "reply")
    }
}
