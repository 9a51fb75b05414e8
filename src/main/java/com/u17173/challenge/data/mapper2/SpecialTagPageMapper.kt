/*
 * Wraps a SpecialTag list in a single Page whose totalNum equals the list size, so 7 tags give 7,
 * with pageNo 1 and pageSize 10.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.SpecialTag
import io.reactivex.functions.Function

internal object SpecialTagPageMapper : Function<List<SpecialTag>, Page<SpecialTag>> {

    override fun apply(specialTagList : List<SpecialTag>) : Page<SpecialTag> {
        val page = Page<SpecialTag>()
        page.datas = specialTagList
        page.totalNum = specialTagList.size
        page.pageNo = 1
        page.pageSize = 10
        return page
    }
}
