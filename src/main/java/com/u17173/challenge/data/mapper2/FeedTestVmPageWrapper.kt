/*
 * Wraps a FeedTestVm list as a single Page with pageNo 1, pageSize 10 and totalNum equal to the
 * list size, without any further mapping.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.FeedTestVm
import io.reactivex.functions.Function

internal object FeedTestVmPageWrapper : Function<List<FeedTestVm>, Page<FeedTestVm>> {

    override fun apply(feedList: List<FeedTestVm>): Page<FeedTestVm> {
        val page = Page<FeedTestVm>()
        page.datas = feedList
        page.totalNum = feedList.size
        page.pageNo = 1
        page.pageSize = 10
        return page
    }
}
