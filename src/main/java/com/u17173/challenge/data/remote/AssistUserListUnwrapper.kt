/*
 * Takes the AssistUserList payload out of a server Result envelope as an RxJava Function, and
 * leaves the extraction to ResultUtils.getData.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.AssistUserList
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object AssistUserListUnwrapper : Function<Result<AssistUserList>, AssistUserList> {

    override fun apply(it: Result<AssistUserList>): AssistUserList {
        return ResultUtils.getData(it)
    }
}
