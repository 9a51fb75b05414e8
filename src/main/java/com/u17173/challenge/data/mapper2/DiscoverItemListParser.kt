/*
 * Parses a JSON array string into a list of ChallengeDiscoverItem with JsonUtils.fromJsonList. Its
 * input type matches the output of the String readers.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.ChallengeDiscoverItem
import io.reactivex.functions.Function
import java.io.IOException

internal object DiscoverItemListParser : Function<String, List<ChallengeDiscoverItem>> {

    @Throws(IOException::class)
    override fun apply(data: String): List<ChallengeDiscoverItem> {
        return JsonUtils.fromJsonList(data, ChallengeDiscoverItem::class.java)
    }
}
