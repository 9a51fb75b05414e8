/*
 * Builds an OfficialMsgListVm from a parsed MessageList by delegating the whole conversion to
 * MessageConverter.convertOfficialMsgList. It can follow MessageListParser directly in a mapping
 * chain.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.mapper.MessageConverter
import com.u17173.challenge.data.model.MessageList
import com.u17173.challenge.data.viewmodel.OfficialMsgListVm
import io.reactivex.functions.Function

/**
 * [MessageList] => [OfficialMsgListVm]
 * */
internal object OfficialMsgListMapper : Function<MessageList, OfficialMsgListVm> {
    override fun apply(messageList: MessageList): OfficialMsgListVm {
        return MessageConverter.convertOfficialMsgList(messageList)
    }
}
