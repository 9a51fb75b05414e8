/*
 * Passes the text with the FeedDetail class to JsonUtils.parseObject and returns the model as an
 * RxJava Function.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.FeedDetail
import io.reactivex.functions.Function

internal object FeedDetailParser : Function<String, FeedDetail> {

    override fun apply(data : String) : FeedDetail {
        return JsonUtils.parseObject(data, FeedDetail::class.java)
    }
}
