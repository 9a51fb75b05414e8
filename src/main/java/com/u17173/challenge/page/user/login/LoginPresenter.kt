/*
 * Runs the login flows for the login screen: mobile number plus SMS code, and account plus
 * password gated by a Tencent captcha dialog. Each flow is an RxJava chain that does its network
 * and storage steps on the io scheduler and switches to the main thread for the final result. Each
 * chain is bound to the view's lifecycle through disposeOnDestroy. The account path takes two
 * steps: loginByAccount shows the captcha, and only a verify callback with a non-empty ticket and
 * randstr calls loginByPassword. A third-party login success received over RxBus closes the
 * activity.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.common.util.crypto.RsaEncryptor
import com.evnolin.android.component.passport.data.PassportDataManager
import com.evnolin.android.component.passport.data.PassportService
import com.evnolin.android.component.passport.data.model.Token
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.tencent.captchasdk.TCaptchaDialog
import com.tencent.captchasdk.TCaptchaVerifyListener
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.passport.controller.Passport
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class LoginPresenter(
    internal val mView: LoginContract.LoginView,
    internal val mService: PassportService,
    internal val mPassportDataManager: PassportDataManager = PassportDataManager.getInstance()
) : LoginContract.Presenter {

    /**
     * Not read or written in this file itself; the chain step objects receive this presenter and
     * are the ones that can reach it.
     */
    internal var token: Token? = null

    override fun start() {
    }

    /**
     * 密码登录
     */
    internal fun loginByPassword(
        username: String,
        password: String,
        randStr: String,
        randTicket: String,
        verifyToken: String
    ) {
        // The password is RSA-encrypted before the chain starts, so only passwordRsa is handed to
        // the login request step.
        val passwordRsa = RsaEncryptor.encrypt(password);

        // Order matters here. The session id comes first, and each doOnNext side effect runs
        // before the next flatMap, so the user is fetched only after the token and cookie steps.
        // An error at any step skips the rest and goes to ErrorHandlerConsumer.
        mPassportDataManager.sessionId
            .subscribeOn(Schedulers.io())
            .doOnNext(UsernameConsumer(this))
            .flatMap(LoginRequestFunction(this, username, passwordRsa, randStr, randTicket, verifyToken))
            .doOnNext(LoginTokenConsumer(this))
            .doOnNext(LoginCookieSaveConsumer)
            .flatMap(UserFetchFunction)
            .doOnNext(UserSaveConsumer(this))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.disposeOnDestroy())
            .subscribe(UserLoginFinishConsumer(this), ErrorHandlerConsumer)
    }

    /**
     * 手机号登录
     */
    override fun loginByMobile(mobile: String, captcha: String) {
        // Same shape as the password flow, but it starts from the mobile login call itself with no
        // session id step, and it reports through LoginSuccessConsumer and LoginErrorConsumer.
        mService.loginByMobile(mobile, captcha)
            .subscribeOn(Schedulers.io())
            .doOnNext(TokenSaveConsumer(this))
            .doOnNext(TokenCookieConsumer)
            .flatMap(UserFetchFromTokenFunction)
            .doOnNext(UserSaveAltConsumer(this))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.disposeOnDestroy())
            .subscribe(LoginSuccessConsumer(this), LoginErrorConsumer)
    }

    /**
     * 账号密码登录前，要先进行验证码弹窗验证
     */
    override fun loginByAccount(account: String, password: String) {
        // The captcha dialog is hosted on the view's activity and uses the captcha app id
        // configured in Passport.
        val activity = mView.activity
        val appId = Passport.getInstance().captchaAppId
        //验证码回调
        val listener = handleCaptchaVerifyListener(account, password)
        val captchaDialog = TCaptchaDialog(activity, appId, listener, null)
        captchaDialog.show()
    }

    /**
     * Builds the captcha callback that captures account and password, so the credentials reach
     * loginByPassword only after a successful verification.
     */
    private fun handleCaptchaVerifyListener(account: String, password: String): TCaptchaVerifyListener {
        return object : TCaptchaVerifyListener {
            override fun onVerifyCallback(result: JSONObject?) {
                try {
                    // A null result or a missing key throws here; the catch below prints the stack
                    // trace and no login starts.
                    val ticket = result!!.getString("ticket")
                    val randStr = result.getString("randstr")
                    if (ticket.isNotEmpty() && randStr.isNotEmpty()) {
                        // Argument order matters: randStr is passed before ticket, matching
                        // loginByPassword's randStr and randTicket parameters.
                        loginByPassword(account, password, randStr, ticket, " ")
                    } else {
                        ToastHelper.show("腾讯验证异常")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs on the main thread for the user_third_login_success tag; the payload is ignored, and
     * the keyboard is hidden before the activity finishes.
     */
    @Subscribe(
        thread = EventThread.MAIN_THREAD,
        tags = [Tag("user_third_login_success")]
    )
    fun onThirdLoginSuccess(result: Any) {
        mView.hideKeyboard()
        mView.activity.finish()
    }
}
