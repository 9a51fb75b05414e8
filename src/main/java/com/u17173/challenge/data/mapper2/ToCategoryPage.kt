/*
 * Wraps a parsed CircleCategoryItem list in a single Page for MockDataSource.circleItemPage.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.CircleCategoryItem
import com.u17173.challenge.data.model.Page

import io.reactivex.functions.Function

/**
 * [CircleCategoryItem] 列表 -> [Page]
 */
internal class ToCategoryPage : Function<List<CircleCategoryItem>, Page<CircleCategoryItem>> {

    override fun apply(it: List<CircleCategoryItem>): Page<CircleCategoryItem> {
        val page = Page<CircleCategoryItem>()
        page.datas = it
        page.totalNum = it.size
        page.pageNo = 1
        // Fixed at 10 whatever the list size, so 3 items give totalNum 3 and pageSize 10, and an
        // empty list gives totalNum 0.
        page.pageSize = 10
        return page
    }

}
