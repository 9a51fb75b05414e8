/*
 * Handles the save-changes prompt: confirm saves the activity's selected circles through its
 * presenter, and cancel closes the page without saving.
 */
package com.u17173.challenge.page.circle.manage

import android.app.Dialog
import com.u17173.challenge.component.dialog.AskSaveModifyDialog

/**
 * 保存修改确认框操作监听
 */
class SaveDialogListener(
    private val activity: CircleManageActivity
) : AskSaveModifyDialog.ActionListener {

    override fun onConfirm(dialog: Dialog) {
        // Skipped when presenter is null.
        activity.presenter?.saveSubscribedCircles(activity.subscribedCircles)
    }

    override fun onCancel(dialog: Dialog) {
        activity.finish()
    }

}
