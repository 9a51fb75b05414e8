/*
 * Shows a progress dialog on the activity with the given message, and picks the dialog by whether
 * a progress value is supplied.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.base.ext.DialogUtils

internal class ShowProgressRunnable(
    private val activity: PublishCreateActivity,
    private val message: String,
    private val progress: Int?
) : Runnable {
    override fun run() {
        with(activity) {
            circleProgressBarDialog2.message = message
            progressDialog2.message = message
            // A non-null progress, for example 40, is set on progressDialog2 before it is shown;
            // null shows circleProgressBarDialog2 instead. Both dialogs get the message first, and
            // hideLoading runs before either one shows.
            if (progress != null) {
                hideLoading()
                progressDialog2.progress = progress
                DialogUtils.show(progressDialog2)
            } else {
                hideLoading()
                DialogUtils.show(circleProgressBarDialog2)
            }
        }
    }
}
