/*
 * Checks that tracker events reach StandInServerFixture: a tap on the messages screen's back icon,
 * the app start-up, and the main screen's run time after it is left. Click and run-time counts are
 * taken just before the action that should add one and compared afterwards. Events already
 * recorded by earlier tests in the same JVM therefore can't make those checks pass.
 */
package com.u17173.challenge.page.share

import android.content.Intent
import android.view.ViewGroup
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.StandInServerFixture
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackerUploadTest {

    @Test
    fun aTapIsUploadedToTheTrackerEndpoint() {
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // The child at index 4 of llTabs leads to the screen whose back icon is tapped below.
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(4).performClick()
        val messages = AppDriver.followNext(main)!!
        // This pause comes before the baseline, so clicks caused by opening the screen are already
        // part of the clicks value.
        AppDriver.waitUntil(3) { false }
        val clicks = StandInServerFixture.trackedEvents("click")
        // the back arrow of the messages screen: the tracker records the tap and uploads it (POST /npd)
        messages.findViewById<android.view.View>(R.id.toolbarLeftIcon).performClick()
        assertTrue("no click event arrived", AppDriver.waitUntil(20) { StandInServerFixture.trackedEvents("click") > clicks })
        // the app's start-up was uploaded; leaving the main screen (back twice) uploads its run time
        assertTrue("no start-up event arrived", AppDriver.waitUntil(20) { StandInServerFixture.trackedEvents("app_startup") > 0 })
        val runtimes = StandInServerFixture.trackedEvents("app_runtime")
        main.onBackPressed()
        main.onBackPressed()
        // isFinishing confirms that the two back presses are leaving the main screen before the
        // run-time event is awaited.
        assertTrue(main.isFinishing)
        assertTrue("no run-time event arrived", AppDriver.waitUntil(20) { StandInServerFixture.trackedEvents("app_runtime") > runtimes })
    }
}
