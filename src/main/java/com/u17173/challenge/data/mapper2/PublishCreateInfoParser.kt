/*
 * Passes the text with the PublishCreateInfoModel class to JsonUtils.parseObject and returns the
 * model as an RxJava Function.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.PublishCreateInfoModel
import io.reactivex.functions.Function

internal object PublishCreateInfoParser : Function<String, PublishCreateInfoModel> {

    override fun apply(data : String) : PublishCreateInfoModel {
        return JsonUtils.parseObject(data, PublishCreateInfoModel::class.java)
    }
}
