/*
 * Drives the mobile binding screen. Listeners call onConfirmed or submitMobile, and the presenter
 * picks a passport request from its type and read() value, runs it on the io scheduler and handles
 * the result on the main thread. Type, token, third-party info, account flag and skip flag are
 * each computed once by provider objects that receive this presenter. A successful third-party
 * login or bind stores the token, saves its cookie, fetches the user and reports login success
 * before the activity finishes. Every request is tied to the view's lifetime through
 * disposeOnDestroy.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import android.text.TextUtils
import com.evnolin.android.component.passport.data.PassportDataManager
import com.evnolin.android.component.passport.data.PassportService
import com.evnolin.android.component.passport.data.model.ThirdInfo
import com.evnolin.android.component.passport.data.model.Token
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.User
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.page.user.login.LoginHelper
import com.u17173.passport.controller.TokenManager
import com.u17173.passport.controller.session.PassportSessionHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MobileBindPresenter(
    internal val view: MobileBindContract.MobileBindView,
    internal val service: PassportService = PassportDataManager.getInstance().passportService
) : MobileBindContract.Presenter {
    private val mView get() = view
    private val mService get() = service
    /**
     * Taken from the activity intent's "user" extra at construction, so the view's activity must
     * already exist. It is null when the extra is absent.
     */
    override var user: User? = mView.activity.intent.getParcelableExtra("user")
    /**
     * Lazy values are computed on first access and then cached, so later changes to user or token
     * do not alter them.
     */
    private val mThirdInfo by lazy(ThirdInfoProvider(this))
    /**
     * Set from each login or bind response before the user fetch, then read with !! in the
     * onLoginSuccess step.
     */
    internal var token: Token? = null
    private val mType by lazy(BindTypeProvider(this))
    private val mToken by lazy(TokenProvider(this))
    private val mHasAccount by lazy(ThirdAccountProvider(this))
    private val mEnableSkip by lazy(SkipEnabledProvider(this))
    /**
     * Passed as the domain argument to every bindMobile call.
     */
    internal val domain = "17173.com"

    override fun start() {
    }

    override val thirdInfo: ThirdInfo? get() = mThirdInfo

    /**
     * Checks the lazily provided token, not the mutable token field below.
     */
    override val isTokenValid: Boolean get() = mToken != null

    override fun read(): Boolean {
        return mHasAccount
    }

    override val canSkip: Boolean get() = mEnableSkip

    override val type: Int get() = mType

    /**
     * With an existing account the screen simply closes; otherwise it logs in with the third-party
     * info, which must be non-null.
     */
    override fun onConfirmed() {
        if (mHasAccount) {
            mView.activity.finish()
        } else {
            loginWithThirdInfo()
        }
    }

    /**
     * 三方账号登录
     */
    private fun loginWithThirdInfo() {
        mView.showLoading()
        // Every argument comes from mThirdInfo, so a null third-party info throws here before any
        // request is made.
        mService.thirdLogin(
            mThirdInfo!!.platform,
            mThirdInfo!!.clientId,
            mThirdInfo!!.uid,
            mThirdInfo!!.unionId,
            mThirdInfo!!.accessToken,
            mThirdInfo!!.nickname,
            1
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { token = it }
            .doOnNext(LoginCookieConsumer)
            .flatMap(LoginUserFunction)
            .doOnNext { LoginHelper.onLoginSuccess(token!!, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.disposeOnDestroy())
            .subscribe({
                // Loading is not hidden here; finishWithSuccess closes the activity instead.
                finishWithSuccess()
            }, { e ->
                mView.hideLoading()
                ErrorLogger.log(e)
            })
    }

    /**
     * 绑定三方到手机号账号
     */
    private fun bindThirdToMobile(mobile: String, code: String) {
        // Reached from submitMobile when type is 1 and read() is false.
        mView.showLoading()
        mService.thirdBindToMobileAccount(
            mobile,
            code,
            mThirdInfo!!.platform,
            mThirdInfo!!.uid,
            mThirdInfo!!.unionId,
            mThirdInfo!!.accessToken,
            mThirdInfo!!.clientId
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { token = it }
            .doOnNext(CookieSaveConsumer)
            .flatMap(UserFetchFunction)
            .doOnNext { LoginHelper.onLoginSuccess(token!!, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.disposeOnDestroy())
            .subscribe({
                // Keeps the fetched user on the presenter, then closes without the token reload
                // and toast that finishWithSuccess adds.
                user = it
                mView.hideLoading()
                mView.activity.finish()
            }, { e ->
                mView.hideLoading()
                ErrorLogger.log(e)
            })
    }

    /**
     * 绑定手机号
     */
    private fun registerMobile(mobile: String, code: String) {
        mView.showLoading()
        // The deferred call runs at subscription time on the io scheduler, so sessionOf(mToken)
        // and the first access to the lazy token happen there.
        Observable.defer {
            mService.bindMobile(
                PassportSessionHelper.sessionOf(mToken),
                mobile,
                domain,
                code
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.disposeOnDestroy())
            .subscribe(ForceBindSuccessConsumer(this, mobile), ForceBindErrorConsumer(this))
    }

    internal fun finishWithSuccess() {
        // The token reload sets no scheduler and discards its result and errors through empty
        // consumers.
        loadToken()
        mView.activity.finish()
        ToastHelper.show("绑定成功")
    }

    override fun submitMobile(mobile: String, code: String) {
        // For example, type 1 with read() true binds the account and type 2 always does. Any other
        // value, including unexpected ones, registers the mobile.
        when (mType) {
            1 -> {
                if (read()) {
                    bindMobileAccount(mobile, code)
                } else {
                    bindThirdToMobile(mobile, code)
                }
            }
            2 -> bindMobileAccount(mobile, code)
            else -> registerMobile(mobile, code)
        }
    }

    private fun bindMobileAccount(mobile: String, code: String) {
        mView.showLoading()
        Observable.defer {
            mService.bindMobile(
                PassportSessionHelper.sessionOf(mToken),
                mobile,
                domain,
                code
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.disposeOnDestroy())
            .subscribe({
                mView.hideLoading()
                finishWithSuccess()
            }, { e ->
                DataManager.getInstance().clearSession()
                mView.hideLoading()
                ErrorLogger.log(e)
            })
    }


    /**
     * Loads the token, maps it with this presenter, saves it, then binds it. Both the outcome and
     * any error are ignored.
     */
    private fun loadToken() {
        TokenManager.getInstance()
            .loadToken()
            .map(TokenMaskMapper(this))
            .doOnNext(TokenSaveConsumer)
            .flatMap(TokenBindMapper)
            .subscribe(EmptyBooleanConsumer, EmptyErrorConsumer)
    }

}
