/*
 * Maps each Long tick, whose value is ignored, to a new current-user request from the presenter's
 * userService.
 */
package com.u17173.challenge.page.main

import com.u17173.challenge.data.model.User
import io.reactivex.Observable
import io.reactivex.functions.Function

class UserFetchFunction(private val presenter: MainPresenter) : Function<Long, Observable<User>> {

    override fun apply(it: Long): Observable<User> {
        return presenter.userService.getCurrentUser()
    }
}
