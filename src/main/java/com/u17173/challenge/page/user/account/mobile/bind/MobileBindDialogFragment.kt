/*
 * Shows the mobile-bind prompt as a dialog fragment with a transparent window background and a
 * bottom-slide window animation. The bind and cancel buttons are wired to DialogConfirmListener
 * and DialogDismissListener. The paired presenter does nothing on start.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

class MobileBindDialogFragment : SmartDialogFragment<MobileBindDialogContract.Presenter>(), MobileBindDialogContract.MobileBindDialogView {

    override fun getLayoutId(): Int {
        return R.layout.user_dialog_mobile_bind
    }

    override fun getTheme(): Int {
        return 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window changes must run after super creates the dialog, and the !! assumes that
        // dialog has a window.
        val dialog = super.onCreateDialog(savedInstanceState)
        // 背景色改为透明
        dialog.window!!.setBackgroundDrawable(ColorDrawable(ResourceHelper.getColor(R.color.transparent)))
        // 窗口动画
        dialog.window!!.setWindowAnimations(R.style.DialogFromBottomAnim)
        return dialog
    }

    override fun initView() {
    }

    override fun registerEvent() {
        // requireView throws if the fragment view does not exist yet, so this must run after the
        // layout is inflated.
        requireView().findViewById<Button>(R.id.btnBind).setOnClickListener(DialogConfirmListener(this))
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener(DialogDismissListener(this))
    }

    override fun unregisterEvent() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): MobileBindDialogContract.Presenter {
        return MobileBindDialogPresenter(this)
    }
}
