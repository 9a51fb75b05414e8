/*
 * RxJava mapping step that returns the User held in a Result, via ResultUtils.getData.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.User
import io.reactivex.functions.Function

internal object UserUnwrapper3 : Function<Result<User>, User> {
    override fun apply(it: Result<User>) = ResultUtils.getData(it)
}
