/*
 * Unwraps a page of users from its Result envelope through ResultUtils.getData, before
 * SearchUserPageMapper in user search.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.User
import io.reactivex.functions.Function

internal object UserPageUnwrapper : Function<Result<Page<User>>, Page<User>> {

    override fun apply(it: Result<Page<User>>): Page<User> {
        return ResultUtils.getData(it)
    }
}
