/*
 * Passes the text with the StatisticsUser class to JsonUtils.parseObject and returns the object as
 * an RxJava Function.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.StatisticsUser
import io.reactivex.functions.Function

internal object StatisticsUserParser : Function<String, StatisticsUser> {

    override fun apply(data : String) : StatisticsUser {
        return JsonUtils.parseObject(data, StatisticsUser::class.java)
    }
}
