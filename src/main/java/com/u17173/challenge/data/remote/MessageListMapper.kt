/*
 * Map step that unwraps a Result carrying a MessageList through ResultUtils.getData. It yields a
 * non-null MessageList.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.MessageList

/**
 * 消息列表响应转换
 */
internal object MessageListMapper : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<MessageList>, MessageList> {

    override fun apply(it: com.u17173.challenge.data.model.Result<MessageList>): MessageList {
        return com.u17173.challenge.data.remote.ResultUtils.getData(it)
    }
}
