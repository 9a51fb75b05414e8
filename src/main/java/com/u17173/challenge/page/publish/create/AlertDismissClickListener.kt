/*
 * Cancel button of the publish alert. It logs the tap and dismisses the dialog, without saving the
 * prompt choice or publishing.
 */
package com.u17173.challenge.page.publish.create

import android.app.AlertDialog
import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class AlertDismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        dialog.dismiss()
    }
}
