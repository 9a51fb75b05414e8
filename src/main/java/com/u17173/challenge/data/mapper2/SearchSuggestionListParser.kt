/*
 * RxJava Function that parses a JSON array string into SearchSuggesstion objects via JsonUtils and
 * hands them back typed as a MutableList.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.SearchSuggesstion
import io.reactivex.functions.Function
import java.io.IOException

internal object SearchSuggestionListParser : Function<String, MutableList<SearchSuggesstion>> {

    @Throws(IOException::class)
    override fun apply(data: String): MutableList<SearchSuggesstion> {
        return JsonUtils.fromJsonList(data, SearchSuggesstion::class.java)
    }
}
