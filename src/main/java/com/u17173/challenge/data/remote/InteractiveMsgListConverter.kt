/*
 * Map step that converts a MessageList into an InteractiveMsgListVm through
 * MessageConverter.convertInteractiveMsgList. OfficialMsgListConverter takes the same input type.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.viewmodel.InteractiveMsgListVm

internal object InteractiveMsgListConverter : io.reactivex.functions.Function<com.u17173.challenge.data.model.MessageList, InteractiveMsgListVm> {

    override fun apply(it: com.u17173.challenge.data.model.MessageList): InteractiveMsgListVm {
        return com.u17173.challenge.data.mapper.MessageConverter.convertInteractiveMsgList(it)
    }
}
