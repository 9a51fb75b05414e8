/*
 * Map step that turns a MessageList into an OfficialMsgListVm through
 * MessageConverter.convertOfficialMsgList. InteractiveMsgListConverter takes the same input.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.viewmodel.OfficialMsgListVm

internal object OfficialMsgListConverter : io.reactivex.functions.Function<com.u17173.challenge.data.model.MessageList, OfficialMsgListVm> {

    override fun apply(it: com.u17173.challenge.data.model.MessageList): OfficialMsgListVm {
        return com.u17173.challenge.data.mapper.MessageConverter.convertOfficialMsgList(it)
    }
}
