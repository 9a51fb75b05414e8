/*
 * Wraps an unpaged Feed list as page 1 and maps it to view models through FeedPageMapper.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.mapper.FeedPageMapper
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm
import io.reactivex.functions.Function

internal object FeedPageWrapper : Function<List<Feed>, Page<IFeedVm>> {

    override fun apply(feedList: List<Feed>): Page<IFeedVm> {
        val page = Page<Feed>()
        page.datas = feedList
        // totalNum follows the list while pageSize stays 10, so 3 feeds give totalNum 3, pageNo 1
        // and pageSize 10.
        page.totalNum = feedList.size
        page.pageNo = 1
        page.pageSize = 10
        return FeedPageMapper.toFeedPageVm(page)
    }
}
