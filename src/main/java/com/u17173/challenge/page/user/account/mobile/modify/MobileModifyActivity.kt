/*
 * Screen for changing the bound mobile. It wires a countdown controller and a captcha watcher to
 * one lazily built SMS sender, and hands confirm taps to MobileModifyPresenter. The sender needs
 * the presenter's user, so it is only created on first use.
 */
package com.u17173.challenge.page.user.account.mobile.modify

import com.alibaba.android.arouter.facade.annotation.Route
import com.u17173.challenge.R
import com.u17173.challenge.page.user.BaseInputActivity
import com.u17173.challenge.page.user.account.captcha.MobileInputCountdown
import com.u17173.challenge.page.user.account.captcha.UserBindCaptchaSender
import kotlinx.android.synthetic.main.user_activity_mobile_modify.*

/**
 * 修改手机号
 */
@Route(path = "/page/user/mobile_modify")
class MobileModifyActivity : BaseInputActivity<MobileModifyContract.Presenter>(),
    MobileModifyContract.MobileModifyView {

    /**
     * 发送短信的类
     */
    private val smsSenderLazy by lazy(SmsSenderProvider(this))
    // Lets helper classes such as CaptchaTextWatcher reach the private lazy sender.
    internal fun fetchSmsSender(): UserBindCaptchaSender {
        return getSmsSender()
    }
    private fun getSmsSender() = smsSenderLazy
    // Assigned in registerEvent; reading it before then throws, because the property is lateinit.
    internal lateinit var captchaController: MobileInputCountdown

    override fun initView() {
        // Confirm starts disabled until the captcha watcher finds a matching hash.
        btnConfirm!!.isEnabled = false
    }

    override fun registerEvent() {
        // The controller gets the same lazy sender instance that CaptchaTextWatcher reads the hash
        // from.
        captchaController = MobileInputCountdown(this, etMobile!!, tvFetchCaptcha!!, getSmsSender())
        etCaptcha!!.addTextChangedListener(CaptchaTextWatcher(this))

        btnConfirm!!.setOnClickListener(ConfirmClickListener(this))
    }

    override fun unregisterEvent() {

    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_mobile_modify
    }

    override fun createPresenter(): MobileModifyContract.Presenter {
        return MobileModifyPresenter(this)
    }
}
