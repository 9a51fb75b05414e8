/*
 * Loads the signed-in user's info and binds or unbinds Weixin, QQ and Weibo for the account
 * screen. Binding goes through UMShareAPI, using each platform's app id from Passport. Unbinding
 * and loading go through PassportService, and their results go to consumer objects that receive
 * this presenter. Platforms are named weixin, qq and weibo, names that unbindThird, showBound,
 * showUnbound and toPlatformName share.
 */
package com.u17173.challenge.page.user.account

import com.evnolin.android.arch.base.page.SmartTransformer
import com.evnolin.android.component.passport.data.PassportDataManager
import com.evnolin.android.component.passport.data.PassportService
import com.evnolin.android.component.passport.data.model.User
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.page.user.UserSession
import com.u17173.passport.controller.Passport
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class UserAccountManagerPresenter(
    private val mView: UserAccountManagerContract.ContractView,
    private val mPassportService: PassportService = PassportDataManager.getInstance().passportService

) : UserAccountManagerContract.Presenter {

    /**
     * Read by getCurrentUser; no method in this class assigns it, so it stays null until set
     * through its internal setter.
     */
    internal var user: User? = null

    /**
     * These internal getters expose the constructor's view and service to other code in the same
     * module.
     */
    internal val contractView get() = mView

    internal val passportService get() = mPassportService

    override fun bindWeixin() {
        val media = SHARE_MEDIA.WEIXIN
        val appId = Passport.getInstance().weixinAppId
        authorize(media, appId)
    }

    override fun unbindWeibo() {
        unbindThird("weibo")
    }

    override fun bindWeibo() {
        val media = SHARE_MEDIA.SINA
        val appId = Passport.getInstance().weiboAppKey
        authorize(media, appId)
    }

    override fun unbindWeixin() {
        unbindThird("weixin")
    }

    override fun bindQq() {
        val media = SHARE_MEDIA.QQ
        val appId = Passport.getInstance().qqAppId
        authorize(media, appId)
    }

    override fun unbindQq() {
        unbindThird("qq")
    }

    /**
     * Both tagged events reload the user so the rows reflect the new mobile binding; the mobile
     * argument is not used.
     */
    @Subscribe(tags = [Tag("user_force_bind_mobile")], thread = EventThread.MAIN_THREAD)
    fun onUserBindMobile(mobile: String) {
        loadUserInfo()
    }

    @Subscribe(tags = [Tag("user_modify_bind_mobile")], thread = EventThread.MAIN_THREAD)
    fun onUserModifyBindMobile(mobile: String) {
        loadUserInfo()
    }

    override fun retryLoad() {
        mView.showLoading()
        loadUserInfo()
    }

    override fun start() {
        mView.showLoading()
        loadUserInfo()
    }

    /**
     * Names other than weibo, qq and weixin match no branch and do nothing. Example:
     * toPlatformName(SHARE_MEDIA.SINA) gives weibo, which selects showWeiboBound.
     */
    fun showBound(name: String) {
        when(name) {
            "weibo" -> mView.showWeiboBound()
            "qq" -> mView.showQqBound()
            "weixin" -> mView.showWeixinBound()
        }
    }

    fun showUnbound(name: String) {
        when(name) {
            "weibo" -> mView.showWeiboUnbound()
            "qq" -> mView.showQqUnbound()
            "weixin" -> mView.showWeixinUnbound()
        }
    }

    override fun getCurrentUser(): User? {
        return user
    }

    /**
     * Success goes to PlatformUnbindConsumer with this presenter and the name, and errors go to
     * ThrowableLogConsumer. The subscription is bound to the view through autoDispose.
     */
    fun unbindThird(name : String) {
        mPassportService.unbindThird(name)
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.autoDispose())
            .subscribe(PlatformUnbindConsumer<Any?>(this, name), ThrowableLogConsumer)
    }

    /**
     * Uses the session's access token, and ties the subscription to the view with
     * disposeOnDestroy.
     */
    private fun loadUserInfo() {
        mPassportService.getUserInfo(UserSession.getAccessToken())
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.disposeOnDestroy())
            .subscribe(UserLoadConsumer<Any?>(this), UserLoadFailConsumer<Any?>(this))
    }


    /**
     * ThirdPartyAuthListener receives the outcome of the platform info request, along with this
     * presenter and the app id.
     */
    fun authorize(type: SHARE_MEDIA, appId: String) {
        UMShareAPI.get(mView.activity).getPlatformInfo(mView.activity, type, ThirdPartyAuthListener(this, appId))
    }

    /**
     * Any media other than WEIXIN, QQ and SINA yields an empty string, which showBound and
     * showUnbound ignore.
     */
    internal fun toPlatformName(media : SHARE_MEDIA) : String {
        when (media) {
            SHARE_MEDIA.WEIXIN -> return "weixin"
            SHARE_MEDIA.QQ -> return "qq"
            SHARE_MEDIA.SINA -> return "weibo"
            else -> {}
        }
        return ""
    }
}
