/*
 * Builds the draft prompt dialog on demand from a custom layout, and wires its two buttons to
 * listeners that dismiss it and finish the activity.
 */
package com.u17173.challenge.page.publish.create

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.u17173.challenge.R

internal class DraftAlertDialogProvider(val activity: PublishCreateActivity) : Function0<AlertDialog> {

    override fun invoke(): AlertDialog {
        val dialog = AlertDialog.Builder(activity).create()
        val view = activity.layoutInflater.inflate(R.layout.publish_draft_alert_dialog, null)
        val tvOk = view.findViewById<TextView>(R.id.tvOk)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        // The OK button saves the draft before finishing, while cancel finishes without saving.
        // Both listeners get this provider, to reach the activity, and the dialog, to dismiss it.
        tvOk.setOnClickListener(DraftDiscardClickListener(this, dialog))
        tvCancel.setOnClickListener(DraftRestoreClickListener(this, dialog))
        dialog.setView(view)
        // The transparent window background leaves only the inflated view's own drawing visible;
        // the !! relies on the window existing once the dialog is created.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
