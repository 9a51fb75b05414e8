/*
 * Signs a user in through a social platform (WeChat is the only one requested here) and trades
 * that platform's credentials for a passport token. The click handler shows a loading view, checks
 * that the app is installed, then asks UMeng for the platform's user info. An Rx chain on the io
 * scheduler then calls thirdLogin, revokes the platform authorization, keeps the token, saves its
 * cookie, fetches the current user and passes token and user to LoginHelper. The result is handled
 * on the main thread and routes to the main page or the profile page.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.PassportDataManager
import com.evnolin.android.component.passport.data.PassportService
import com.evnolin.android.component.passport.data.model.Token
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.exception.ServerException
import com.u17173.challenge.data.model.User
import com.u17173.challenge.log.ErrorHandler
import com.u17173.challenge.router.AppRouter
import com.u17173.passport.controller.Passport
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class InternalTestLoginPresenter(
    private val mView: InternalTestLoginContract.LoginView,
    private val mService: PassportService = PassportDataManager.getInstance().passportService
) : InternalTestLoginContract.Presenter {
    /**
     * Set in the chain before flatMap swaps the Token stream for a User stream, so the later
     * doOnNext can still reach the token; reading it earlier would throw because it is lateinit.
     */
    private lateinit var mTempToken: Token

    override fun start() {
    }

    override fun onLoginClick() {
        mView.showLoading()
        loginWithPlatform(
            SHARE_MEDIA.WEIXIN,
            Passport.getInstance().weixinAppId)
    }

    private fun loginWithPlatform(
        type: SHARE_MEDIA,
        appId: String) {

        // If the app is missing, only WeChat and QQ show a toast and stop here; any other platform
        // falls through and still calls getPlatformInfo.
        if (!UMShareAPI.get(mView.activity).isInstall(
                mView.activity,
                type)) {
            if (type == SHARE_MEDIA.WEIXIN) {
                ToastHelper.show("微信未安装")
                mView.hideLoading()
                return
            } else if (type == SHARE_MEDIA.QQ) {
                ToastHelper.show("QQ未安装")
                mView.hideLoading()
                return
            }
        }

        UMShareAPI.get(mView.activity).getPlatformInfo(mView.activity, type, object : UMAuthListener {
            override fun onComplete(platform: SHARE_MEDIA, i: Int, data: MutableMap<String, String>) {
                // Keys absent from the platform data give null, and these values go to thirdLogin
                // unchanged.
                var unionId = data["unionid"]
                val platformKey = getPlatformKey(platform)
                val nick = data["name"]
                val gender = data["gender"]
                val iconUrl = data["iconurl"]
                val openId = data["uid"]
                val token = data["accessToken"]
                mService.thirdLogin(
                    platformKey,
                    appId,
                    openId,
                    unionId,
                    token,
                    nick,
                    1
                ).subscribeOn(Schedulers.io())
                    .doOnNext {
                        // Drops the platform authorization once thirdLogin emits; every listener
                        // callback is empty, so its outcome never affects the login.
                        UMShareAPI.get(mView.activity).deleteOauth(
                            mView.activity, platform, object : UMAuthListener {
                                override fun onCancel(media: SHARE_MEDIA?, action: Int) {
                                }

                                override fun onComplete(media: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                                }

                                override fun onError(media: SHARE_MEDIA?, action: Int, t: Throwable?) {
                                }

                                override fun onStart(media: SHARE_MEDIA?) {
                                }
                            }
                        )
                    }
                    .doOnNext {
                        mTempToken = it
                    }
                    .doOnNext(SaveCookieConsumer)
                    .flatMap(FetchUserFunction)
                    .doOnNext {

                        val token = mTempToken

                        LoginHelper.onLoginSuccess(token, it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(mView.disposeOnDestroy())
                    .subscribe({
                        mView.hideLoading()
                        // True goes to the main page, false to the profile page; the activity is
                        // finished in both cases.
                        if (it.userProfileHasFilled) {
                            AppRouter.MainRouter.openAfterLogin(false)
                        } else {
                            // 跳转到完善资料页面
                            AppRouter.UserProfileRouter.open(true)
                        }
                        mView.activity.finish()
                    }, {
                        // Hidden before any message, and the stored login data is cleared, so a
                        // cookie saved earlier in the chain does not remain after a failed login.
                        mView.hideLoading()
                        // 清除登录数据
                        DataManager.getInstance().clear()
                        // Server code 1101 gets the unactivated-user message; every other error
                        // goes to ErrorHandler.
                        if (it is ServerException && 1101 == it.code) {
                            ToastHelper.show(
                                ResourceHelper.getString(
                                    R.string.app_error_user_unactivated))
                        } else {
                            ErrorHandler.handle(it)
                        }
                    })
            }

            /**
             * 获取用户信息失败
             */
            override fun onError(
                platform: SHARE_MEDIA,
                i: Int,
                throwable: Throwable) {
                // A throwable with no message shows no toast, but loading is still hidden.
                throwable.message?.let { ToastHelper.show(it) }
                mView.hideLoading()
            }

            override fun onStart(share_media: SHARE_MEDIA) {}

            /**
             * 用户在获取授权时点击取消
             */
            override fun onCancel(
                platform: SHARE_MEDIA,
                i: Int) {
                mView.hideLoading()
            }
        })
    }

    /**
     * WeChat, QQ and Sina map to fixed keys; any other platform gives an empty string.
     */
    private fun getPlatformKey(platform: SHARE_MEDIA): String {
        return when (platform) {
            SHARE_MEDIA.WEIXIN -> "weixin"
            SHARE_MEDIA.QQ -> "qq"
            SHARE_MEDIA.SINA -> "weibo"
            else -> ""
        }
    }

    /**
     * Stateless object, so one instance serves every login.
     */
    private object SaveCookieConsumer : Consumer<Token> {
        override fun accept(token: Token) {
            DataManager.getInstance().setCookie(token.cookie)
        }
    }

    /**
     * Ignores the token passed in, because the cookie saved in the step before is what the user
     * fetch depends on.
     */
    private object FetchUserFunction : Function<Token, Observable<User>> {
        override fun apply(token: Token): Observable<User> {
            return LoginHelper.fetchCurrentUser()
        }
    }
}
