/*
 * Base for account input activities that implements AccountView's loading calls with one shared
 * indeterminate progress dialog.
 */
package com.u17173.challenge.page.user

import android.app.ProgressDialog
import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.page.SmartActivity

/**
 * 账号输入页面（手机号、验证码、密码）的基类：提交时的加载框
 */
abstract class BaseInputActivity<P : SmartPresenter> : SmartActivity<P>(), AccountView {

    private val mProgressBar by lazy {
        ProgressDialog(this).apply {
            setMessage("处理中…")
            isIndeterminate = true
        }
    }

    override fun showLoading() {
        // The dialog is not shown while the activity is finishing, since showing a dialog on a
        // finishing activity can fail.
        if (!isFinishing) mProgressBar.show()
    }

    override fun hideLoading() {
        mProgressBar.dismiss()
    }
}
