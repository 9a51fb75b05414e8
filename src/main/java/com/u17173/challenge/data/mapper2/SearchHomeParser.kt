/*
 * Parses a JSON object string into a SearchHome with JsonUtils.fromJson. Inside an RxJava map, an
 * IOException from it reaches onError.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.SearchHome
import io.reactivex.functions.Function
import java.io.IOException

internal object SearchHomeParser : Function<String, SearchHome> {

    @Throws(IOException::class)
    override fun apply(data: String): SearchHome {
        return JsonUtils.fromJson(data, SearchHome::class.java)
    }
}
