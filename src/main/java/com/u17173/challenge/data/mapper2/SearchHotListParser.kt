/*
 * Parses a JSON array string into a list of SearchHot with JsonUtils.fromJsonList. Its input type
 * matches the output of the String readers.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.SearchHot
import io.reactivex.functions.Function
import java.io.IOException

internal object SearchHotListParser : Function<String, List<SearchHot>> {

    @Throws(IOException::class)
    override fun apply(data: String): List<SearchHot> {
        return JsonUtils.fromJsonList(data, SearchHot::class.java)
    }
}
