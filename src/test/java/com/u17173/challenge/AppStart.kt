package com.u17173.challenge

import android.content.Intent
import com.u17173.challenge.page.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start (see README): starts the stand-in server, launches the app from its launcher activity in
 * Robolectric, follows it from screen to screen, and prints each screen's visible texts and saves it as a PNG
 * under target/screens/. Not a test: it checks nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun run() {
        println("stand-in server: " + StandInServerFixture.start())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        var activity = AppDriver.launch(launcher)
        var step = 1
        while (true) {
            // The condition is never true, so this always waits the whole timeout, letting each
            // screen load and settle before its texts are read and it is saved.
            AppDriver.waitUntil(3) { false }
            println("== screen $step: ${activity.javaClass.simpleName}")
            AppDriver.visibleTexts(activity).forEach { println("   $it") }
            println("   saved " + AppDriver.savePng(activity, "$step-${activity.javaClass.simpleName}"))
            // A null from followNext, when no further screen starts within 5, ends the walk. This
            // is the loop's only exit.
            activity = AppDriver.followNext(activity, 5) ?: break
            step++
        }
    }
}
