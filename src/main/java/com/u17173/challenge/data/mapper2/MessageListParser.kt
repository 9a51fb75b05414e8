/*
 * Parses a JSON object string with JsonUtils.fromJson. Its output is the input that
 * OfficialMsgListMapper takes, so the two can run in sequence.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.MessageList
import io.reactivex.functions.Function
import java.io.IOException

/**
 * Json 字符串 => [MessageList]
 * */
internal object MessageListParser : Function<String, MessageList> {
    @Throws(IOException::class)
    override fun apply(data: String): MessageList {
        return JsonUtils.fromJson(data, MessageList::class.java)
    }

}
