/*
 * A confirm-or-cancel dialog fragment built on the publish_draft_alert_dialog layout.
 * onCreateDialog makes a plain Dialog with a transparent background and sets its width to the
 * screen width minus 60 dp. Each button records the click with ClickTracker, passes the Dialog to
 * the optional ActionListener and then dismisses the fragment. The listener has to be set through
 * setClickListener before a click for any callback to run.
 */
package com.u17173.challenge.component.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evnolin.android.arch.base.app.Smart
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.evnolin.android.player.util.DensityUtils
import me.jessyan.autosize.utils.ScreenUtils

class AskSaveModifyDialog : DialogFragment() {

    interface ActionListener {
        fun onConfirm(dialog: Dialog)
        fun onCancel(dialog: Dialog)
    }
    /**
     * When this stays null, both buttons only track the click and dismiss.
     */
    private var listener: ActionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = android.app.Dialog(activity!!)
        val view =
            LayoutInflater.from(activity)
                .inflate(R.layout.publish_draft_alert_dialog, null)
        dialog.setContentView(view)

        val window = dialog.window
        // 去掉默认样式
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = window.attributes
        // For example, on a 1080 px wide screen where dp2px turns 60 dp into 180 px, the dialog is
        // 900 px wide.
        params.width = ScreenUtils.getScreenSize(Smart.getApp())[0] - DensityUtils.dp2px(Smart.getApp(), 60f)
        window.attributes = params

        val tvOk = view.findViewById<TextView>(R.id.tvOk)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)

        tvOk.setOnClickListener {
            ClickTracker.trackView(it)
            // The listener is called before dismiss(), so it receives the dialog while it is still
            // showing.
            listener?.onConfirm(dialog)
            dismiss()
        }
        tvCancel.setOnClickListener {
            ClickTracker.trackView(it)
            listener?.onCancel(dialog)
            dismiss()
        }
        return dialog
    }

    fun setClickListener(clickListener: ActionListener) {
        listener = clickListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
