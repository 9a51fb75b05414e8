/*
 * Parses a JSON array string into a list of ChallengeItem with JsonUtils.fromJsonList. A thrown
 * IOException becomes an onError signal inside an RxJava map.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.ChallengeItem
import io.reactivex.functions.Function
import java.io.IOException

internal object ChallengeListParser : Function<String, List<ChallengeItem>> {

    @Throws(IOException::class)
    override fun apply(data: String): List<ChallengeItem> {
        return JsonUtils.fromJsonList(data, ChallengeItem::class.java)
    }
}
