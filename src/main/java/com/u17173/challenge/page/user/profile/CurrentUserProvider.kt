/*
 * Wraps UserSession.currentUser() as a function value, so the result may be null.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.data.model.User
import com.u17173.challenge.page.user.UserSession

object CurrentUserProvider : () -> User? {
    override fun invoke(): User? {
        return UserSession.currentUser()
    }
}
