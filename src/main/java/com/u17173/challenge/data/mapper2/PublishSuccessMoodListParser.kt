/*
 * Passes the text with the PublishSuccessMood class to JsonUtils.parseList, returning the list as
 * an RxJava Function for map steps.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.PublishSuccessMood
import io.reactivex.functions.Function

internal object PublishSuccessMoodListParser : Function<String, List<PublishSuccessMood>> {

    override fun apply(data : String) : List<PublishSuccessMood> {
        return JsonUtils.parseList(data, PublishSuccessMood::class.java)
    }
}
