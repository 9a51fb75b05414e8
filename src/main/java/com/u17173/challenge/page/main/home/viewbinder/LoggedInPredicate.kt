/*
 * Lets a click event through only when UserSession.needLogin() is false, so taps made while login
 * is needed are dropped. The event itself is never inspected.
 */
package com.u17173.challenge.page.main.home.viewbinder

import com.u17173.challenge.page.user.UserSession
import io.reactivex.functions.Predicate

/**
 * 用户是否处于未登录状态
 *
 */
internal object LoggedInPredicate : Predicate<Any> {
    override fun test(it: Any): Boolean {
        if (!UserSession.needLogin()) {
            return true
        }
        return false
    }
}
