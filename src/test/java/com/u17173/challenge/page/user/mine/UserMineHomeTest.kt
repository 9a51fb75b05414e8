/*
 * Tests the mine tab as a signed-in user, as a user whose passport token has been cleared, and
 * through each of its personal lists. openMineTab launches MainActivity and selects child 5 of
 * llTabs. The list test clicks each entry in turn, follows the page it starts, waits for the
 * expected texts, and checks that no "正在加载…" footer is visible.
 */
package com.u17173.challenge.page.user.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.component.passport.data.PassportDataManager
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserMineHomeTest {

    private fun openMineTab(): Activity {
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // Child 5 of llTabs is the mine tab; it is clicked without waiting, so callers must poll
        // for its contents themselves.
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(5).performClick()
        return main
    }

    @Test
    fun mineTabShowsTheSignedInUsersNicknameAndCounts() {
        // 小鹿 follows 阿橙 and 木子, and both follow her back (seed.json)
        AppDriver.signIn("13800000001")
        val main = openMineTab()
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.waitUntil {
            // points: 120, or 125 once the day's check-in ran
            val texts = AppDriver.visibleTexts(main)
            // Matches any text ending in " 巨能" rather than an exact number, because the points
            // depend on whether the day's check-in has run.
            texts.containsAll(listOf("小鹿", "2/2")) && texts.any { it.endsWith(" 巨能") }
        })
        AppDriver.savePng(main, "user-mine-home")
    }

    @Test
    fun mineTabOffersLoginAndHidesCountsWhenLoggedOut() {
        AppDriver.signIn("13800000001")
        // Clearing only the passport token makes the tab treat the session as logged out, even
        // though signIn ran just before.
        PassportDataManager.getInstance().token = null
        val main = openMineTab()
        val texts = AppDriver.visibleTexts(main)
        assertTrue(texts.toString(), texts.contains("立即登录") && !texts.contains("小鹿") && !texts.contains("2/2"))
    }

    @Test
    fun eachPersonalListOfTheMineTabShowsTheUsersOwnItems() {
        // 小鹿 posted 102, 105, 109 (102 passed its challenge), liked 101 and 103, follows 阿橙 and 木子 (seed.json)
        AppDriver.signIn("13800000001")
        val main = openMineTab()
        assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("小鹿") })
        val entries = listOf(
            R.id.rlMineDynamics to listOf("我的动态", "早餐：煎蛋三明治和热牛奶。"),
            R.id.rlMinePass to listOf("我的通过", "周末去海边，天特别蓝。"),
            R.id.rlMinePraise to listOf("我的赞", "坦克+法师+双射手+打野，昨晚连胜八把！"),
            R.id.vgMineCollect to listOf("我的收藏"),
            R.id.rlMineFollowerFans to listOf("关注", "粉丝", "阿橙", "木子"))
        // Every entry is clicked on the same MainActivity, and followNext picks up the page that
        // this click started.
        for ((id, texts) in entries) {
            main.findViewById<View>(id).performClick()
            val page = AppDriver.followNext(main)!!
            assertTrue(page.javaClass.simpleName + AppDriver.visibleTexts(page), AppDriver.waitUntil {
                AppDriver.visibleTexts(page).containsAll(texts)
            })
            // The file name is taken from the page class, so each list's screenshot is saved
            // separately.
            AppDriver.savePng(page, "user-mine-" + page.javaClass.simpleName)
            // each list is loaded whole: no "loading more" under its items
            assertFalse(page.javaClass.simpleName, AppDriver.visibleTexts(page).contains("正在加载…"))
        }
    }
}
