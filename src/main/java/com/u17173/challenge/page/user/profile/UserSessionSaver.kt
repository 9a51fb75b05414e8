/*
 * A consumer that stores each User emitted in an RxJava chain through UserSession.save.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.data.model.User
import com.u17173.challenge.page.user.UserSession
import io.reactivex.functions.Consumer

object UserSessionSaver : Consumer<User> {
    override fun accept(it: User) {
        UserSession.save(it)
    }
}
