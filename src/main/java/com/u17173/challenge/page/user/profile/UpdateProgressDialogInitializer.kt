/*
 * Creates an indeterminate progress dialog for the given activity, with a message saying the
 * profile is being updated.
 */
package com.u17173.challenge.page.user.profile

import android.app.ProgressDialog

class UpdateProgressDialogInitializer(private val activity: UserModifyProfileActivity) : Function0<ProgressDialog> {
    override fun invoke(): ProgressDialog {
        val bar = ProgressDialog(activity)
        bar.setMessage("更新资料中...")
        bar.isIndeterminate = true
        return bar
    }
}
