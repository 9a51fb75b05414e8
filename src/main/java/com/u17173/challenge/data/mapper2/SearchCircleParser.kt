/*
 * Parses a JSON object string into a SearchCircleResult with JsonUtils.fromJson. The declared
 * IOException becomes an onError signal when the parse runs inside an RxJava map.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.SearchCircleResult
import io.reactivex.functions.Function
import java.io.IOException

internal object SearchCircleParser : Function<String, SearchCircleResult> {

    @Throws(IOException::class)
    override fun apply(data: String): SearchCircleResult {
        return JsonUtils.fromJson(data, SearchCircleResult::class.java)
    }
}
