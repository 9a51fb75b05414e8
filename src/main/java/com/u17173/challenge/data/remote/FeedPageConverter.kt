/*
 * Converts a page of Feed models into feed view models with FeedPageMapper.toPlainFeeds, the plain
 * mapping, not the home-feed one that FeedPageMapper2 uses.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.FeedPageMapper
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm
import io.reactivex.functions.Function

/**
 * 动态-列表-分页
 *
 */
internal object FeedPageConverter : Function<Page<Feed>, Page<IFeedVm>> {

    override fun apply(it: Page<Feed>): Page<IFeedVm> {
        return FeedPageMapper.toPlainFeeds(it)
    }
}
