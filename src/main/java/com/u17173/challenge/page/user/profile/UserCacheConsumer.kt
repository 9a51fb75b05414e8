/*
 * Stores each emitted user through UserSession.saveUser. It has no state, so one instance can
 * serve several streams.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.data.model.User
import com.u17173.challenge.page.user.UserSession
import io.reactivex.functions.Consumer

internal object UserCacheConsumer : Consumer<User> {
    override fun accept(user: User) {
        UserSession.saveUser(user)
    }
}
