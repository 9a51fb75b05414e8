/*
 * Creates a horizontal-style progress dialog with an empty title and a please-wait loading
 * message.
 */
package com.u17173.challenge.page.publish.create

import android.app.ProgressDialog

internal class ProgressDialogProvider(val activity: PublishCreateActivity) : () -> ProgressDialog {

    override fun invoke(): ProgressDialog {
        val progressDialog = ProgressDialog(activity)
        progressDialog.setTitle("")
        progressDialog.setMessage("加载中,请稍等......")
        // Not cancellable, so the back key cannot close it and the caller has to dismiss it.
        progressDialog.setCancelable(false)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        return progressDialog
    }
}
