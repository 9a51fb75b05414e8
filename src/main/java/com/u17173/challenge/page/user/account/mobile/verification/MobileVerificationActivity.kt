/*
 * Hosts the mobile verification screen: it shows the masked number and wires the captcha watcher,
 * confirm listener and countdown. It exposes mSmsSender so that those helpers can read its
 * codeHash, and the kind of sender follows the presenter's type, which is read from the launching
 * intent.
 */
package com.u17173.challenge.page.user.account.mobile.verification

import com.alibaba.android.arouter.facade.annotation.Route
import com.u17173.challenge.R
import com.u17173.challenge.base.input.InputLimiter
import com.u17173.challenge.page.user.BaseInputActivity
import com.u17173.challenge.page.user.account.captcha.FixedMobileCountdown
import com.u17173.challenge.page.user.account.captcha.ModifyPasswordCaptchaSender
import com.u17173.challenge.page.user.account.captcha.MobileCaptchaController
import com.u17173.challenge.util.MobileMasker
import com.u17173.passport.controller.captcha.mobile.MobileCaptchaBase
import kotlinx.android.synthetic.main.user_activity_mobile_verification.*

@Route(path = "/page/user/mobile_verification")
class MobileVerificationActivity : BaseInputActivity<MobileVerificationContract.Presenter>(), MobileVerificationContract.View {

    // Built on first access, which reads presenter!!, so it must not be touched before the
    // presenter exists; type 1 uses MobileCaptchaController with the user, and every other type
    // uses the password-modify sender.
    internal val mSmsSender: MobileCaptchaBase by lazy {
        if (presenter!!.type == 1) {
            MobileCaptchaController(this, presenter!!.user)
        } else {
            ModifyPasswordCaptchaSender(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_mobile_verification
    }

    override fun initView() {
        tvMobile.text = MobileMasker.mask(presenter!!.user.mobile)
        // Starts disabled, and only the captcha watcher turns it on once the input's digest
        // matches.
        btnConfirm.isEnabled = false

        InputLimiter.limitLength(etCaptcha, 13)
    }

    override fun registerEvent() {
        etCaptcha.addTextChangedListener(CaptchaTextWatcher(this))
        btnConfirm.setOnClickListener(ConfirmClickListener(this))
        // The countdown receives the same lazily built sender instance that the watcher and
        // listener later read codeHash from.
        FixedMobileCountdown(this, tvFetchCaptcha, mSmsSender, presenter!!.user.mobile)
    }

    override fun unregisterEvent() {
    }

    override fun createPresenter(): MobileVerificationContract.Presenter {
        return MobileVerificationPresenter(this)
    }
}
