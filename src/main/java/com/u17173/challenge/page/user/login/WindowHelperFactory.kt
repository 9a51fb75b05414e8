/*
 * Factory that builds a SoftKeyboardWatcher on the login activity's window, creating a new watcher
 * each time it is invoked.
 */
package com.u17173.challenge.page.user.login

import com.u17173.challenge.base.ui.SoftKeyboardWatcher

class WindowHelperFactory(
    private val activity: LoginActivity
) : Function0<SoftKeyboardWatcher> {
    override fun invoke(): SoftKeyboardWatcher {
        return SoftKeyboardWatcher(activity.window)
    }
}
