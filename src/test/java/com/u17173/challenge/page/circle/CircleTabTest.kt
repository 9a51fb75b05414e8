/*
 * Checks that the main screen's second tab lists the signed-in account's circles and the
 * recommended circles, with a subscriber count, then saves a screenshot.
 */
package com.u17173.challenge.page.circle

import android.content.Intent
import android.view.ViewGroup
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CircleTabTest {

    @Test
    fun circleTabShowsMyCirclesAndRecommendedCircles() {
        // 小鹿 subscribes to 王者荣耀, 摄影 and 美食 (seed.json)
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // The tab is chosen by its position in llTabs, and the failure message prints every
        // visible text so a failure shows what did load.
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(1).performClick()
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(main).containsAll(listOf("我的圈子", "摄影", "推荐圈子", "原神", "1人订阅"))
        })
        AppDriver.savePng(main, "circle-tab")
    }
}
