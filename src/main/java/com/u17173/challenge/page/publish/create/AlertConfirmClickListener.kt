/*
 * Confirm button of the publish alert. It dismisses the dialog, stores the do-not-prompt choice
 * from the checkbox and then publishes the activity's model.
 */
package com.u17173.challenge.page.publish.create

import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import com.u17173.android.component.tracker.ClickTracker

internal class AlertConfirmClickListener(private val owner: AlertDialogProvider, private val dialog: AlertDialog, private val noMoreCheck: CheckBox) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        dialog.dismiss()
        // Each presenter call is skipped if the presenter is null.
        owner.activity.presenter?.saveNoMorePrompt(noMoreCheck.isChecked)
        owner.activity.presenter?.publish(owner.activity.buildPublishModel())
    }
}
