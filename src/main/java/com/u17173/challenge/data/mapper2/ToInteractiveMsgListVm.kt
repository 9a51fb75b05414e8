/*
 * Last stage of MockDataSource.interactiveMessages: it hands the parsed MessageList to
 * MessageConverter.convertInteractiveMsgList and emits the resulting InteractiveMsgListVm
 * unchanged.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.MessageList
import com.u17173.challenge.data.viewmodel.InteractiveMsgListVm
import com.u17173.challenge.data.mapper.MessageConverter

import io.reactivex.functions.Function

/**
 * 交互消息列表 -> 视图模型
 *
 * A -> [MessageList]
 * R -> [InteractiveMsgListVm]
 */
internal class ToInteractiveMsgListVm : Function<MessageList, InteractiveMsgListVm> {

    override fun apply(messageList: MessageList): InteractiveMsgListVm {
        return MessageConverter.convertInteractiveMsgList(messageList)
    }

}
