/*
 * Wraps a PublishCircleModel list in one Page. datas and totalNum come from the list, and pageNo 1
 * with pageSize 10 is fixed, so 12 items give totalNum 12 on page 1.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.PublishCircleModel
import io.reactivex.functions.Function

internal object PublishCirclePageWrapper : Function<List<PublishCircleModel>, Page<PublishCircleModel>> {

    override fun apply(it: List<PublishCircleModel>): Page<PublishCircleModel> {
        val page = Page<PublishCircleModel>()
        page.datas = it
        page.totalNum = it.size
        page.pageNo = 1
        page.pageSize = 10

        return page
    }
}
