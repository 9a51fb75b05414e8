/*
 * Parses a JSON object string into a MessageUnreadCount with JsonUtils.fromJson. An IOException
 * from a bad string becomes onError inside an RxJava map.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.MessageUnreadCount
import io.reactivex.functions.Function
import java.io.IOException

internal object UnreadCountParser : Function<String, MessageUnreadCount> {
    @Throws(IOException::class)
    override fun apply(data: String): MessageUnreadCount {
        return JsonUtils.fromJson(data, MessageUnreadCount::class.java)
    }
}
