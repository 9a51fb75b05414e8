/*
 * Shows the internal test login screen, reached by the /page/user/internal_test_login route, with
 * a login button, a link to account-and-password login and a clickable user agreement. The base
 * activity gets the presenter from createPresenter and the layout from getLayoutId. initView and
 * registerEvent wire up the views, and showLoading and hideLoading let the presenter toggle a
 * progress dialog.
 */
package com.u17173.challenge.page.user.login

import android.app.ProgressDialog
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartActivity
import com.gyf.barlibrary.ImmersionBar
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.dialog.showDialog
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.view.LinkTouchListener

@Route(path = "/page/user/internal_test_login")
class InternalTestLoginActivity : SmartActivity<InternalTestLoginContract.Presenter>(), InternalTestLoginContract.LoginView {

    /**
     * Both fields are lazy, so the status bar helper and the dialog are built only on first use,
     * after the activity exists.
     */
    private val mImmersionBar by lazy { ImmersionBar.with(this) }
    private val mProgressBar by lazy {
        ProgressDialog(activity).apply {
            setMessage("登录处理中...")
            isIndeterminate = true
        }
    }

    override fun createPresenter() = newPresenter()

    fun newPresenter(): InternalTestLoginContract.Presenter =
            InternalTestLoginPresenter(this)

    override fun getLayoutId() = R.layout.user_activity_internal_test_login

    override fun initView() {
        // 用户协议链接
        val text = ResourceHelper.getString(R.string.user_login_agreement)
        val userAgreement = SpannableStringBuilder(text)
        // The colour span and the click span both cover the text from offset 8 to its end, so the
        // string must be at least 8 characters long or setSpan rejects the range.
        val start = 8
        userAgreement.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.base_color_accent)),
                start,
                userAgreement.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        userAgreement.setSpan(
                UserAgreementSpan(),
                start,
                userAgreement.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tvUserAgreement).text = userAgreement
        findViewById<TextView>(R.id.tvUserAgreement).setOnTouchListener(LinkTouchListener.getInstance())
    }

    override fun registerEvent() {
        mImmersionBar.transparentStatusBar().init()

        // 登录点击
        findViewById<ImageView>(R.id.btnLogin).setOnClickListener {
            EventTracker.trackClick(it)
            (presenter as InternalTestLoginContract.Presenter?)!!.onLoginClick()
        }

        // 账号密码登录点击
        findViewById<TextView>(R.id.tvAccountLogin).setOnClickListener {
            EventTracker.trackClick(it)
            // Account login opens InternalTestAccountLoginActivity on top without finishing this
            // screen.
            startActivity(Intent(this, InternalTestAccountLoginActivity::class.java))
        }
    }

    /**
     * Releases the ImmersionBar that registerEvent initialised.
     */
    override fun unregisterEvent() {
        mImmersionBar.destroy()
    }

    override fun showLoading() {
        mProgressBar.showDialog()
    }

    override fun hideLoading() {
        mProgressBar.dismiss()
    }
}
