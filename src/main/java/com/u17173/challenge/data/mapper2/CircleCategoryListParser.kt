/*
 * Passes the text with the CircleCategoryItem class to JsonUtils.parseList and returns the
 * resulting list, wrapped as an RxJava Function for map steps.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.CircleCategoryItem
import io.reactivex.functions.Function

internal object CircleCategoryListParser : Function<String, List<CircleCategoryItem>> {

    override fun apply(data : String) : List<CircleCategoryItem> {
        return JsonUtils.parseList(data, CircleCategoryItem::class.java)
    }
}
