/*
 * An RxJava step that ignores the User it receives and fetches the details for the stored userId
 * from the presenter's service.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.data.model.User
import io.reactivex.Observable
import io.reactivex.functions.Function

class FetchUserFunction(private val presenter: UserModifyProfilePresenter, private val userId: String?) : Function<User, Observable<User>> {
    override fun apply(it: User): Observable<User> {
        // A null userId throws a NullPointerException here, at the moment the step runs.
        return presenter.service.getUserDetail(userId!!)
    }

}
