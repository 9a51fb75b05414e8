/*
 * Parses a JSON array string into a list of PublishCircleModel with JsonUtils.fromJsonList.
 * PublishCirclePageWrapper takes that list as its input.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.PublishCircleModel
import io.reactivex.functions.Function
import java.io.IOException

internal object PublishCircleListParser : Function<String, List<PublishCircleModel>> {

    @Throws(IOException::class)
    override fun apply(data: String): List<PublishCircleModel> {
        return JsonUtils.fromJsonList(data, PublishCircleModel::class.java)
    }
}
