/*
 * Passes each emitted User to UserSession.save, with no filtering or transformation.
 */
package com.u17173.challenge.page.main

import com.u17173.challenge.data.model.User
import com.u17173.challenge.page.user.UserSession
import io.reactivex.functions.Consumer

object UserSaveConsumer : Consumer<User> {
    override fun accept(user: User) {
        UserSession.save(user)
    }
}
