/*
 * Turns the text from ReadAssetContent into a CircleCategoryItem list via JsonUtils.parseList,
 * which ToCategoryPage then pages in MockDataSource.circleItemPage.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.CircleCategoryItem
import com.evnolin.android.component.common.util.json.JsonUtils

import io.reactivex.functions.Function

import java.io.IOException

/**
 * 解析圈子分类列表
 */
internal class ParseCircleCategoryList : Function<String, List<CircleCategoryItem>> {

    @Throws(IOException::class)
    override fun apply(data: String): List<CircleCategoryItem> {
        return JsonUtils.parseList(data, CircleCategoryItem::class.java)
    }

}
