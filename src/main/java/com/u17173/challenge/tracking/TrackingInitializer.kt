/*
 * Wraps the Tracking SDK behind three calls. init turns on SDK debug mode and picks the test key
 * for any environment other than PRODUCTION, then registers the application with the chosen key
 * and channel. The two account methods pass the given ID straight to the SDK.
 */
package com.u17173.challenge.tracking

import android.app.Application
import com.reyun.tracking.common.ReYunConst
import com.reyun.tracking.sdk.Tracking
import com.u17173.challenge.data.enumtype.ServerEnvironment

/**
 * 瑞云统计模块初始化
 */
object TrackingInitializer {

    /**
     * 初始化
     * @param platform 正式或测试环境
     * @param channel 渠道id
     */
    fun init(application: Application, platform: ServerEnvironment, channel: String) {
        // 非正式环境时打印调试信息
        ReYunConst.DebugMode = platform != ServerEnvironment.PRODUCTION
        // 正式环境与测试环境使用不同的应用 key
        Tracking.initWithKeyAndChannelId(
            application,
            if (platform == ServerEnvironment.PRODUCTION) "YOUR_REYUN_PRODUCTION_APP_KEY"
            else "YOUR_REYUN_TEST_APP_KEY",
            channel
        )
    }

    /**
     * 上报注册用户账号id
     * @param account 用户账号id
     */
    fun setRegisterAccountId(account: String) {
        Tracking.setRegisterWithAccountID(account)
    }

    /**
     * 上报登录用户账号id
     * @param account 用户账号id
     */
    fun setLoginAccountId(account: String) {
        // Login goes through setLoginSuccessBusiness, while registration uses the account-ID-named
        // setRegisterWithAccountID.
        Tracking.setLoginSuccessBusiness(account)
    }

}
