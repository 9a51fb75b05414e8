/*
 * Replaces each incoming user with an updateUserProfile call on the presenter's service. The call
 * uses the nickname and gender of the user given at construction, not those of the incoming one.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.data.model.User
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class UserUpdateMapper(private val presenter: UserProfilePresenter, private val user: User) : Function<User, Observable<User>> {
    override fun apply(it: User): Observable<User> {
        return presenter.mService.updateUserProfile(user.nickname, user.gender, null, true)
    }
}
