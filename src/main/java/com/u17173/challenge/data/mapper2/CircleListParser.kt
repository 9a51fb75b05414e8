/*
 * Passes the text with the Circle class to JsonUtils.parseList and returns the list as an RxJava
 * Function.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.Circle
import io.reactivex.functions.Function

internal object CircleListParser : Function<String, List<Circle>> {

    override fun apply(data : String) : List<Circle> {
        return JsonUtils.parseList(data, Circle::class.java)
    }
}
