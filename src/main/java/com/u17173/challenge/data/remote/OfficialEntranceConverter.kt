/*
 * Map step that reads the data field of a Message Result directly and builds an OfficialEntranceVm
 * through MessageConverter.toOfficialEntrance. The result may be null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Message
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.viewmodel.OfficialEntranceVm

internal object OfficialEntranceConverter : io.reactivex.functions.Function<Result<Message>, OfficialEntranceVm?> {

    override fun apply(it: Result<Message>): OfficialEntranceVm? {
        return com.u17173.challenge.data.mapper.MessageConverter.toOfficialEntrance(it.data)
    }
}
