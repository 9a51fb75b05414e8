/*
 * Logs a user in by mobile number and code, or by account and password after a Tencent captcha
 * check. Both flows are RxJava chains that do their work on the io scheduler: they keep the
 * returned Token in the token field, save its cookie, fetch the current user and save it with that
 * token, then switch to the main thread to leave the screen. Any failure clears the saved cookie
 * and passes the error to ErrorHandler.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.component.passport.data.PassportDataManager
import com.evnolin.android.component.passport.data.PassportService
import com.evnolin.android.component.passport.data.model.Token
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.tencent.captchasdk.TCaptchaDialog
import com.tencent.captchasdk.TCaptchaVerifyListener
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.log.ErrorHandler
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import com.u17173.passport.controller.Passport
import com.u17173.passport.controller.toast.ToastManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException

class InternalTestAccountLoginPresenter(
        private val mView: LoginContract.LoginView,
        private val mService: PassportService,
        private val mPassportDataManager: PassportDataManager = PassportDataManager.getInstance()
) : LoginContract.Presenter {

    /**
     * Set from the login response before the user is fetched, so the saveUser step later in the
     * same chain reads it as non-null.
     */
    private var token: Token? = null

    override fun start() {
    }

    override fun loginByMobile(mobile: String, captcha: String) {
        // The cookie is saved before fetchCurrentUser runs, because the flatMap only subscribes
        // after this doOnNext returns.
        mService.loginByMobile(mobile, captcha)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    token = it
                    DataManager.getInstance().saveCookie(it.cookie)
                }
                .flatMap { LoginHelper.fetchCurrentUser() }
                .doOnNext { UserSession.saveUser(token!!, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.disposeOnDestroy())
                .subscribe({
                    mView.hideKeyboard()

                    UserSession.saveUser(it)

                    val activity = mView.activity
                    activity.finish()
                }, {
                    // Any error, including one from fetching the user, clears the cookie that was
                    // saved earlier in the chain.
                    DataManager.getInstance().clearCookie()
                    ErrorHandler.handle(it)
                })
    }

    override fun loginByAccount(account: String, password: String) {
        // The listener receives the captcha result as a JSON object, and login continues only when
        // ret is 0.
        TCaptchaDialog(mView.activity, Passport.getInstance().captchaAppId, TCaptchaVerifyListener { res ->
            try {
                val retCode = res.getInt("ret")
                if (retCode == 0) {
                    val ticket = res.getString("ticket")
                    val randStr = res.getString("randstr")
                    val appId = res.getString("appid")
                    loginWithCaptcha(account, password, ticket, randStr, appId)
                } else if (retCode == -1001) {//小于0
                    ToastManager.getInstance().show(mView.activity, "验证失败")
                } else {
                    ToastManager.getInstance().show(mView.activity, "验证失败")
                }
            } catch (e: JSONException) {
                // A malformed result is only printed, so no login runs and no toast appears.
                e.printStackTrace()
            }
        }, null).show()
    }

    private fun loginWithCaptcha(account: String, password: String, ticket: String, randStr: String, appId: String) {
        // The session key is fetched and saved first because login takes it as an argument, and
        // the token is read from inside the response object.
        mPassportDataManager.sessionKey
                .subscribeOn(Schedulers.io())
                .doOnNext { mPassportDataManager.saveSessionKey(it) }
                .flatMap { mService.login(account, password, it, ticket, randStr, appId) }
                .doOnNext { token = it.token }
                .doOnNext {
                    DataManager.getInstance().saveCookie(it.token.cookie)
                }
                .flatMap { LoginHelper.fetchCurrentUser() }
                .doOnNext { UserSession.saveUser(token!!, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.disposeOnDestroy())
                .subscribe({
                    // Clears the activity stack, then opens the main page if the fetched user's
                    // profile is filled in, and otherwise opens the profile page.
                    Smart.getApp().finishAllActivitys()
                    if (it.userProfileHasFilled) {
                        AppRouter.MainRouter.openAfterLogin(false)
                    } else {
                        AppRouter.UserProfileRouter.open(false)
                    }
                }, {
                    DataManager.getInstance().clearCookie()
                    ErrorHandler.handle(it)
                })
    }

    /**
     * Handles bus events tagged user_third_login_success on the main thread, ignores the payload
     * and closes the screen.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_third_login_success")])
    fun onThirdLoginSuccess(result: Any) {
        mView.hideKeyboard()
        val activity = mView.activity
        activity.finish()
    }

}
