/*
 * Parses a JSON array string into a list of SearchPlaceholder with JsonUtils.fromJsonList. An
 * IOException thrown here ends an RxJava chain with onError.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.SearchPlaceholder
import io.reactivex.functions.Function
import java.io.IOException

internal object SearchPlaceholderListParser : Function<String, List<SearchPlaceholder>> {

    @Throws(IOException::class)
    override fun apply(data: String): List<SearchPlaceholder> {
        return JsonUtils.fromJsonList(data, SearchPlaceholder::class.java)
    }
}
