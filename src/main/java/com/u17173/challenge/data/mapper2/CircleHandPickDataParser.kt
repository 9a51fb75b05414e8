/*
 * Passes the text with CircleHandPickData's class to JsonUtils.parseObject; the fully qualified
 * output type names the same class as the import.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.CircleHandPickData
import io.reactivex.functions.Function

internal object CircleHandPickDataParser : Function<String, com.u17173.challenge.data.model.CircleHandPickData> {

    override fun apply(data : String) : CircleHandPickData {
        return JsonUtils.parseObject(data, CircleHandPickData::class.java)
    }
}
