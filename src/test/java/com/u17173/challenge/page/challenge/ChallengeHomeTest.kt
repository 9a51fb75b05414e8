/*
 * Checks, under Robolectric, that a signed-in user who opens the main screen's fourth tab sees two
 * challenge titles from the loaded data. It also checks that the hot-rank header's first text ends
 * with the rank suffix once that data has arrived.
 */
package com.u17173.challenge.page.challenge

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChallengeHomeTest {

    @Test
    fun challengeTabShowsTheServersChallenges() {
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // 挑战 is the fourth tab
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(3).performClick()
        // Both titles must be present at once, so the wait ends only after the challenge list has
        // been filled.
        assertTrue(AppDriver.waitUntil {
            val texts = AppDriver.visibleTexts(main)
            texts.contains("今日份美食打卡") && texts.contains("晒出你的最强阵容")
        })
        // the hot-rank header, beside 进入圈子, names the circle of the rank shown
        val header = main.findViewById<View>(R.id.tvEnterCircle).parent as ViewGroup
        // The header is reached through the parent of its sibling, so this assumes the title
        // TextView is the header's first child. Waiting is needed because the circle name is
        // filled in after loading.
        assertTrue(AppDriver.waitUntil { (header.getChildAt(0) as TextView).text.endsWith(" 热门主题榜") })
    }
}
