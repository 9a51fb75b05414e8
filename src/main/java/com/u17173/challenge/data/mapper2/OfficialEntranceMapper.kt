/*
 * Turns a Message into an OfficialEntranceVm by delegating to MessageConverter.toOfficialEntrance.
 * The declared result may be null, and this code passes it through unchanged.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.mapper.MessageConverter
import com.u17173.challenge.data.model.Message
import com.u17173.challenge.data.viewmodel.OfficialEntranceVm
import io.reactivex.functions.Function

/**
 * [Message] => [OfficialEntranceVm]
 * */
internal object OfficialEntranceMapper : Function<Message, OfficialEntranceVm?> {

    override fun apply(message: Message): OfficialEntranceVm? = MessageConverter.toOfficialEntrance(message)

}
