/*
 * Turns a JSON object string into a CircleDetail with JsonUtils.fromJson. An IOException from a
 * bad string ends an RxJava chain with onError.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.CircleDetail
import io.reactivex.functions.Function
import java.io.IOException

internal object CircleDetailParser : Function<String, CircleDetail> {
    @Throws(IOException::class)
    override fun apply(data: String): CircleDetail {
        return JsonUtils.fromJson(data, CircleDetail::class.java)
    }
}
