/*
 * RxJava Function that parses a JSON array string into a list of Feed via JsonUtils; anything it
 * throws inside map reaches the Observable's onError.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.Feed
import io.reactivex.functions.Function
import java.io.IOException

internal object FeedListParser : Function<String, List<Feed>> {

    @Throws(IOException::class)
    override fun apply(data: String): List<Feed> {
        return JsonUtils.fromJsonList(data, Feed::class.java)
    }
}
