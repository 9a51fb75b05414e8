/*
 * Unwraps the unread message count object from a Result; ResultUtils.getData throws
 * ServerException for a nonzero status and DataException for null data.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.MessageUnreadCount
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object MessageUnreadCountExtractor: Function<Result<MessageUnreadCount>, MessageUnreadCount> {
    override fun apply(it: Result<MessageUnreadCount>): MessageUnreadCount? {
        return ResultUtils.getData(it)
    }
}
