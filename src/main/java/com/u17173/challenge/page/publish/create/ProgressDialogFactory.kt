/*
 * Function object that builds a new ProgressDialog on the activity each time it is invoked, with
 * an empty title, a fixed loading message, and back-cancel turned off.
 */
package com.u17173.challenge.page.publish.create

import android.app.ProgressDialog

class ProgressDialogFactory(private val activity: PublishCreateActivity) : () -> ProgressDialog {

    override fun invoke(): ProgressDialog {
        return ProgressDialog(activity).apply {
            setTitle("")
            setMessage("加载中,请稍等......")
            setCancelable(false)
        }
    }
}
