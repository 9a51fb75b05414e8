/*
 * Parses JSON text into a single MessageList with JsonUtils.parseObject;
 * MockDataSource.interactiveMessages passes the result on to ToInteractiveMsgListVm.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.MessageList
import com.evnolin.android.component.common.util.json.JsonUtils

import io.reactivex.functions.Function

import java.io.IOException

/**
 * 解析交互消息列表
 *
 * A -> [String]
 * R -> [MessageList]
 */
internal class ParseMessageList : Function<String, MessageList> {

    @Throws(IOException::class)
    override fun apply(data: String): MessageList {
        return JsonUtils.parseObject(data, MessageList::class.java)
    }

}
