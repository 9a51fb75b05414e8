/*
 * Builds a new publish confirmation dialog on each invoke. It inflates the custom layout, wires
 * the confirm button to AlertConfirmClickListener together with the checkbox, and wires the
 * dismiss button to AlertDismissClickListener.
 */
package com.u17173.challenge.page.publish.create

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.CheckBox
import android.widget.TextView
import com.u17173.challenge.R

internal class AlertDialogProvider(val activity: PublishCreateActivity) : () -> AlertDialog {

    override fun invoke(): AlertDialog {
        val alertDialog = AlertDialog.Builder(activity).create()
        val root = activity.layoutInflater.inflate(R.layout.publish_alert_dialog, null)
        val tvDismiss = root.findViewById<TextView>(R.id.tvDismiss)
        val tvOk = root.findViewById<TextView>(R.id.tvOk)
        val noMoreCheck = root.findViewById<CheckBox>(R.id.cbNoMore)
        // The provider passes itself so the confirm listener reaches the activity's presenter and
        // model when the button is clicked.
        tvOk.setOnClickListener(AlertConfirmClickListener(this, alertDialog, noMoreCheck))
        tvDismiss.setOnClickListener(AlertDismissClickListener(alertDialog))
        alertDialog.setView(root)
        // A transparent window background leaves only the inflated layout visible.
        alertDialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return alertDialog
    }
}
