/*
 * Bottom-sliding login dialog that shows buttons for account and mobile login, a close icon, and
 * third-party login through a ThirdLoginChildView child. Its presenter dismisses it when a
 * third-party login completes. onCreateDialog makes the window background transparent and applies
 * the DialogFromBottomAnim window animations. registerEvent gives each button a listener object
 * that receives this fragment.
 */
package com.u17173.challenge.page.user.login

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.page.child.SmartChildView
import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

import kotlinx.android.synthetic.main.user_dialog_login.*

class LoginDialogFragment : SmartDialogFragment<LoginDialogContract.Presenter>(), LoginDialogContract.LoginDialogView {

    @Suppress("UNCHECKED_CAST")
    override fun getChildViews(): List<SmartChildView<SmartPresenter>> = ArrayList<SmartChildView<SmartPresenter>>(1).apply {
        this.add(ThirdLoginChildView(this@LoginDialogFragment) as SmartChildView<SmartPresenter>)
    }

    override fun getLayoutId(): Int = R.layout.user_dialog_login

    // Returns 0 instead of a specific theme resource.
    override fun getTheme(): Int = 0

    // Nothing needs undoing, because registerEvent only sets click listeners on the dialog's own
    // views.
    override fun unregisterEvent() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        dialog.window.setBackgroundDrawable(ColorDrawable(ResourceHelper.getColor(R.color.transparent)))
        dialog.window.setWindowAnimations(R.style.DialogFromBottomAnim)

        return dialog
    }

    // The presenter gets this fragment so it can close it when the login event arrives.
    override fun createPresenter(): LoginDialogContract.Presenter = LoginDialogPresenter(this)

    override fun initView() {}

    override fun registerEvent() {
        btnAccount.setOnClickListener(DismissAndOpenClickListener(this))
        btnMobile.setOnClickListener(DismissAndOpenAltClickListener(this))
        ivClose.setOnClickListener(DismissOnlyClickListener(this))
    }
}
