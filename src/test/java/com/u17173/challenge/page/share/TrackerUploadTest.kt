package com.u17173.challenge.page.share

import android.content.Intent
import android.view.ViewGroup
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.StandInServerFixture
import com.u17173.android.component.tracker.data.model.TrackerEvent
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.user.achievement.AchieveHomeActivity
import com.u17173.challenge.tracker.TrackerPageFilter
import org.junit.Assert.assertEquals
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
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(4).performClick()
        val messages = AppDriver.followNext(main)!!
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
        assertTrue(main.isFinishing)
        assertTrue("no run-time event arrived", AppDriver.waitUntil(20) { StandInServerFixture.trackedEvents("app_runtime") > runtimes })
    }

    @Test
    fun aPageViewThatIsAlsoReportedRenamedKeepsItsOwnName() {
        AppDriver.signIn("13800000001")
        AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), AchieveHomeActivity::class.java).putExtra("user_id", "1001"))
        // the medal hall's page view, begun and ended: the filter reports a renamed copy (打开勋章管页) beside it
        val view = TrackerEvent.createPageEvent(AchieveHomeActivity::class.java.name).apply { et = st + 1000 }
        assertEquals(AchieveHomeActivity::class.java.name, TrackerPageFilter().report(view).blockingFirst().n)
    }
}
