/*
 * Creates a new SoftKeyboardWatcher over the activity's window each time it is invoked.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.base.ui.SoftKeyboardWatcher

class WindowHelperProvider(private val activity: UserProfileActivity) : () -> SoftKeyboardWatcher {
    override fun invoke(): SoftKeyboardWatcher {
        return SoftKeyboardWatcher(activity.window)
    }
}
