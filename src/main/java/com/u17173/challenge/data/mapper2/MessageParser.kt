/*
 * Parses a JSON object string into one Message with JsonUtils.fromJson. OfficialEntranceMapper
 * takes that Message as its input.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.Message
import io.reactivex.functions.Function
import java.io.IOException

internal object MessageParser : Function<String, Message> {
    @Throws(IOException::class)
    override fun apply(data: String): Message {
        return JsonUtils.fromJson(data, Message::class.java)
    }
}
