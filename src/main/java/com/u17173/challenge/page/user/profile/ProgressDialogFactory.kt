/*
 * Builds a new indeterminate ProgressDialog with the update message on each call; the caller must
 * show it.
 */
package com.u17173.challenge.page.user.profile

import android.app.ProgressDialog

class ProgressDialogFactory(private val activity: UserProfileActivity) : () -> ProgressDialog {
    override fun invoke(): ProgressDialog {
        return ProgressDialog(activity).apply {
            setMessage("更新资料中...")
            isIndeterminate = true
        }
    }

}
