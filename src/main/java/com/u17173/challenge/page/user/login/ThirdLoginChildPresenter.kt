/*
 * Starts third-party login through the Umeng share SDK for Weixin, QQ or Weibo. Each entry method
 * first shows the loading state. authorize then checks that the client app is installed and asks
 * the SDK for platform info. The result goes to ThirdLoginAuthListener together with the
 * platform's app id from Passport.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.PassportDataManager
import com.evnolin.android.component.passport.data.PassportService
import com.evnolin.android.component.passport.data.model.Token
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.passport.controller.Passport
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class ThirdLoginChildPresenter(
    val mView: ThirdLoginChildContract.View,
    val mService: PassportService = PassportDataManager.getInstance().passportService
) : ThirdLoginChildContract.Presenter {

    /**
     * Not read or written in this file; it is internal, so other classes in the module can reach
     * it through this presenter.
     */
    internal var token: Token? = null

    override fun start() {
    }

    override fun loginByWeixin() {
        mView.showLoginLoading()
        authorize(SHARE_MEDIA.WEIXIN, Passport.getInstance().weixinAppId)
    }

    override fun loginByQq() {
        mView.showLoginLoading()
        authorize(SHARE_MEDIA.QQ, Passport.getInstance().qqAppId)
    }

    override fun loginByWeibo() {
        mView.showLoginLoading()
        authorize(SHARE_MEDIA.SINA, Passport.getInstance().weiboAppKey)
    }

    private fun authorize(
        platform: SHARE_MEDIA,
        appId: String
    ) {
        // Weixin and QQ stop here when their client is missing, dismissing the loading state
        // first. A missing Weibo client falls to the else branch, and the platform-info request
        // still goes ahead.
        if (!UMShareAPI.get(mView.activity).isInstall(mView.activity, platform)) {
            when (platform) {
                SHARE_MEDIA.WEIXIN -> {
                    ToastHelper.show("微信未安装")
                    mView.dismissLoading()
                    return
                }
                SHARE_MEDIA.QQ -> {
                    ToastHelper.show("QQ未安装")
                    mView.dismissLoading()
                    return
                }
                else -> {}
            }

        }

        UMShareAPI.get(mView.activity).getPlatformInfo(
            mView.activity,
            platform,
            ThirdLoginAuthListener(this, appId)
        )
    }

    /**
     * Maps each of the three handled platforms to its name string; any other platform falls to the
     * else branch.
     */
    internal fun platformName(platform: SHARE_MEDIA): String {
        return when (platform) {
            SHARE_MEDIA.WEIXIN -> "weixin"
            SHARE_MEDIA.QQ -> "qq"
            SHARE_MEDIA.SINA -> "weibo"
            else -> ""
        }
    }
}
