/*
 * Passes the text with the SpecialTagCategory class to JsonUtils.parseList and returns the
 * resulting list as an RxJava Function.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.SpecialTagCategory
import io.reactivex.functions.Function

internal object SpecialTagCategoryListParser : Function<String, List<SpecialTagCategory>> {

    override fun apply(data : String) : List<SpecialTagCategory> {
        return JsonUtils.parseList(data, SpecialTagCategory::class.java)
    }
}
