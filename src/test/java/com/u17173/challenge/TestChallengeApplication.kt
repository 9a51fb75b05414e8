package com.u17173.challenge

import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * Robolectric uses this in place of the manifest's ChallengeApplication (the Test<Name> convention): the stand-in
 * server is started and the app's server settings point at it before the app creates its data layer, and ARouter
 * (static, kept between the tests of one sandbox) is reset so that it routes from this test's application.
 */
class TestChallengeApplication : ChallengeApplication(), TestLifecycleApplication {
    override fun onCreate() {
        StandInServerFixture.start()
        ARouter.openDebug()
        // Any failure from destroy is dropped, so super.onCreate still runs and initialises
        // ARouter for this application.
        runCatching { ARouter.getInstance().destroy() }
        super.onCreate()
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    /**
     * Lets answers still on their way when a test ends arrive and run while its screens stand (until the main looper
     * has had nothing to run for 300 ms, at most 3 s): posted later, they ran in the next test's set-up and broke it.
     * Then closes the test's screens.
     */
    override fun afterTest(method: Method) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 3000
        var quiet = 0
        // Six idle checks 50 ms apart make up the 300 quiet ms. The deadline stops the wait after
        // 3 s even if the looper never goes quiet.
        while (quiet < 6 && System.currentTimeMillis() < deadline) {
            // idle() runs whatever is due, and that work may post more, so the quiet count starts
            // over.
            if (looper.isIdle) quiet++ else { quiet = 0; looper.idle() }
            Thread.sleep(50)
        }
        AppDriver.closeAll()
    }
}
