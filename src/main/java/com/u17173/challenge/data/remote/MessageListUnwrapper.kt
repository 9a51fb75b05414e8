/*
 * Map step that unwraps a MessageList from its Result via ResultUtils.getData. The declared return
 * is nullable, and RxJava 2 rejects a null from map.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.MessageList
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object MessageListUnwrapper : Function<Result<MessageList>, MessageList> {
    @Throws(Exception::class)
    override fun apply(messageListResult: Result<MessageList>): MessageList? {
        return ResultUtils.getData(messageListResult)
    }
}
