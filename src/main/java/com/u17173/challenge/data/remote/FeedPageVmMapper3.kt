/*
 * Converts a Page of Feed into a Page of IFeedVm through FeedPageMapper.toFeedVmPage. The second
 * argument is always false, so callers cannot choose it here.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.FeedPageMapper
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm
import io.reactivex.functions.Function

internal object FeedPageVmMapper3 : Function<Page<Feed>, Page<IFeedVm>> {
    @Throws(Exception::class)
    override fun apply(page: Page<Feed>): Page<IFeedVm> {
        return FeedPageMapper.toFeedVmPage(page, false)
    }
}
