/*
 * Passes the text with the SpecialTag class to JsonUtils.parseList, returning the list as an
 * RxJava Function.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.SpecialTag
import io.reactivex.functions.Function

internal object SpecialTagListParser : Function<String, List<SpecialTag>> {

    override fun apply(data : String) : List<SpecialTag> {
        return JsonUtils.parseList(data, SpecialTag::class.java)
    }
}
