/*
 * The mobile binding screen collects a number and an SMS captcha and submits them through the
 * presenter. The captcha countdown wraps the mobile field, the fetch button and smsSender. On
 * finish, an available user is passed to LoginHelper for types 1 and 2.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.u17173.challenge.R
import com.u17173.challenge.base.input.InputLimiter
import com.u17173.challenge.page.user.BaseInputActivity
import com.u17173.challenge.page.user.account.captcha.MobileInputCountdown
import com.u17173.challenge.page.user.login.LoginHelper
import com.u17173.passport.controller.captcha.mobile.MobileCaptchaBase

@Route(path = "/page/user/mobile_bind")
class MobileBindActivity : BaseInputActivity<MobileBindContract.Presenter>(), MobileBindContract.MobileBindView {

    internal lateinit var captchaController: MobileInputCountdown

    /**
     * Built by BindRequestFactory on first access, which happens when registerEvent creates the
     * countdown.
     */
    internal val smsSender: MobileCaptchaBase by lazy(BindRequestFactory(this))

    override fun getLayoutId(): Int {
        return R.layout.user_activity_mobile_bind
    }

    override fun initView() {
        // Confirm starts disabled.
        findViewById<Button>(R.id.btnConfirm).isEnabled = false
        when {
            // Requires the presenter to exist already, or the !! throws.
            presenter!!.canSkip -> findViewById<TextView>(R.id.tvSkip).visibility = View.VISIBLE
            else -> findViewById<TextView>(R.id.tvSkip).visibility = View.GONE
        }
        // Both the mobile and captcha fields are capped at 13 characters.
        InputLimiter.limitLength(findViewById<EditText>(R.id.etMobile), 13)
        InputLimiter.limitLength(findViewById<EditText>(R.id.etCaptcha), 13)
    }

    override fun registerEvent() {
        // captchaController is lateinit and assigned only here, so reading it before registerEvent
        // throws.
        captchaController = MobileInputCountdown(this,
                findViewById(R.id.etMobile),
                findViewById(R.id.tvFetchCaptcha),
                smsSender
                )

        findViewById<EditText>(R.id.etCaptcha).addTextChangedListener(ConfirmButtonWatcher(this))
        findViewById<Button>(R.id.btnConfirm).setOnClickListener(CaptchaSubmitListener(this))
        findViewById<TextView>(R.id.tvSkip).setOnClickListener(ActionClickListener(this))
    }

    override fun unregisterEvent() {
    }

    /**
     * If there is no presenter, or the type is not 1 or 2, or the user is null, the activity just
     * closes without LoginHelper.
     */
    override fun finish() {
        presenter?.let {
            if ((it.type == 2 || it.type == 1) && it.user != null) {
                // 有用户信息时交给 LoginHelper 处理
                LoginHelper.handleLoginResult(it.user!!)
            }
        }
        super.finish()
    }

    override fun createPresenter(): MobileBindContract.Presenter {
        return MobileBindPresenter(this)
    }

}
