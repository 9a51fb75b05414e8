/*
 * A confirm dialog built from string resource ids stored in its arguments, so the texts survive
 * recreation. The OK button runs the caller's listener and does not close the dialog by itself,
 * while Cancel closes it.
 */
package com.u17173.challenge.component.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * 确认对话框：提示语、确定、取消
 */
class ConfirmDialog : DialogFragment() {

    interface ConfirmOkListener {
        fun onOk(dialog: Dialog)
    }

    /**
     * Held only in this field and not in the arguments, so it must be set again on any new
     * instance.
     */
    private var okListener: ConfirmOkListener? = null

    fun setOkListener(listener: ConfirmOkListener) {
        okListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The OK listener is passed as null here and replaced once the dialog is shown, because a
        // builder listener would dismiss the dialog on every click.
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(args.getInt(KEY_MESSAGE))
            .setPositiveButton(args.getInt(KEY_OK), null)
            .setNegativeButton(args.getInt(KEY_CANCEL), null)
            .create()
        dialog.setOnShowListener {
            // Buttons exist only after show, so the click handler is set here; onOk receives the
            // dialog and decides whether to dismiss it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { okListener?.onOk(dialog) }
        }
        return dialog
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_OK = "ok"
        private const val KEY_CANCEL = "cancel"

        /**
         * Takes three string resource ids: message, OK text and cancel text.
         */
        fun newInstance(messageId: Int, okId: Int, cancelId: Int): ConfirmDialog {
            val dialog = ConfirmDialog()
            dialog.arguments = Bundle().apply {
                putInt(KEY_MESSAGE, messageId)
                putInt(KEY_OK, okId)
                putInt(KEY_CANCEL, cancelId)
            }
            return dialog
        }
    }
}
