/*
 * Wraps a FeedMix list in a model Page, then converts that whole page to a view-model page through
 * FeedMixMapper.toFeedMixVmPage.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.mapper.FeedMixMapper
import com.u17173.challenge.data.model.FeedMix
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.FeedMixVm
import io.reactivex.functions.Function

internal object FeedMixPageMapper : Function<List<FeedMix>, Page<FeedMixVm>> {

    override fun apply(feedMixList : List<FeedMix>) : Page<FeedMixVm> {
        val page = Page<FeedMix>()
        page.datas = feedMixList
        // Paging values are fixed at totalNum 40, pageNo 1 and pageSize 10, whatever the list
        // length.
        page.totalNum = 40
        page.pageNo = 1
        page.pageSize = 10
        return FeedMixMapper.toFeedMixVmPage(page)
    }
}
