package com.u17173.challenge

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Robolectric uses this in place of the manifest's ChallengeApplication (the Test<Name> convention): the stand-in
 * server is started and the app's server settings point at it before the app creates its data layer, and ARouter
 * (static, kept between the tests of one sandbox) is reset so that it routes from this test's application.
 */
class TestChallengeApplication : ChallengeApplication() {
    override fun onCreate() {
        StandInServerFixture.start()
        ARouter.openDebug()
        runCatching { ARouter.getInstance().destroy() }
        super.onCreate()
    }
}
