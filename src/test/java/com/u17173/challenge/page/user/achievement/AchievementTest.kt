/*
 * Drives the app's achievement and check-in screens end to end under Robolectric, starting from
 * MainActivity. Each test first signs in a seeded account through AppDriver. It then taps through
 * real views and follows each started activity with AppDriver.followNext. The tests poll
 * asynchronous UI with waitUntil and check what is shown against values read back through
 * DataManager's userService. The helpers startMain and openHall must run after signIn, because the
 * screens they reach show that user's data.
 */
package com.u17173.challenge.page.user.achievement

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.user.achievement.detail.AchieveDetailActivity
import com.u17173.challenge.router.AppRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AchievementTest {

    /**
     * Every call launches a fresh MainActivity, so a test can simulate a second app start just by
     * calling this again.
     */
    private fun startMain(): Activity =
        AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))

    /** From the mine tab's 成就馆 entry. */
    private fun openHall(): Activity {
        val main = startMain()
        // Child 5 of llTabs is the tab whose content holds rlAchievementHall, and the tab must be
        // selected before that view is clicked.
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(5).performClick()
        // The mine tab loads its user asynchronously; waiting for the nickname ensures the hall
        // entry is bound before it is tapped.
        assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("阿橙") })
        main.findViewById<ViewGroup>(R.id.rlAchievementHall).performClick()
        // followNext returns the activity that the previous one started, or null; the is-check on
        // the next line also rejects null.
        val hall = AppDriver.followNext(main)
        assertTrue(hall is AchieveHomeActivity)
        // The texts are passed as the failure message so a timeout shows what the hall did render.
        assertTrue(AppDriver.visibleTexts(hall!!).toString(), AppDriver.waitUntil { AppDriver.visibleTexts(hall).contains("资料达人") })
        return hall
    }

    @Test
    fun hallListsTheBadgesGroupedWithTheEarnedCount() {
        // 阿橙 filled in her profile and has posts (seed.json): 资料达人 and 创作新人 are earned
        AppDriver.signIn("13800000002")
        val hall = openHall()
        val texts = AppDriver.visibleTexts(hall)
        assertTrue(texts.toString(), texts.containsAll(listOf("阿橙", "日常", "资料达人", "创作新人")))
        // Parses the "总勋章 N" header; for example "总勋章 2" gives 2, and first throws if no such
        // header is visible.
        val earned = texts.first { it.startsWith("总勋章 ") }.removePrefix("总勋章 ").toInt()
        // The shown total must equal achCount of the user record from the data layer, not a count
        // of rendered rows.
        assertEquals(DataManager.getInstance().userService.getCurrentUser().blockingFirst().achCount, earned)
        assertTrue(earned >= 2)
        AppDriver.savePng(hall, "achieve-home")
    }

    @Test
    fun badgeDetailShowsItsRuleAndWhenItWasEarned() {
        AppDriver.signIn("13800000002")
        val hall = openHall()
        val list = hall.findViewById<RecyclerView>(R.id.recyclerView)
        // Only attached children of the RecyclerView are searched, so the badge must be within the
        // first rendered screen.
        val item = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tvAchieveName)?.text == "资料达人" }
        item.performClick()
        val detail = AppDriver.followNext(hall)
        assertTrue(detail is AchieveDetailActivity)
        // The condition is never true, so this simply runs out the budget of 2, letting the
        // detail's asynchronous load settle before texts are read.
        AppDriver.waitUntil(2) { false }
        val texts = AppDriver.visibleTexts(detail!!)
        assertTrue(texts.toString(), texts.contains("资料达人") && texts.contains("完善个人资料"))
        assertTrue(texts.toString(), texts.any { it.contains("获得，超过") })
        // earned: no 去完成 button
        assertTrue(texts.toString(), !texts.contains("去完成"))
        AppDriver.savePng(detail, "achieve-detail")
    }

    @Test
    fun anotherUsersMedalsOnTheirHomeOpenTheirHallWithoutProgress() {
        // 木子 looks at 阿橙's home page: the medal count opens 阿橙's badges, earned ones only
        AppDriver.signIn("13800000003")
        val main = startMain()
        AppRouter.UserRouter.openUserHome("1002")
        val home = AppDriver.followNext(main)!!
        // Waits until the medal count leaves "0", which means user 1002's data has arrived and a
        // later comparison uses the loaded value.
        assertTrue(AppDriver.waitUntil { home.findViewById<TextView>(R.id.tvMedalCount).text.toString() != "0" })
        home.findViewById<View>(R.id.rlMedalCount).performClick()
        val hall = AppDriver.followNext(home)
        assertTrue(hall is AchieveHomeActivity)
        assertTrue(AppDriver.visibleTexts(hall!!).toString(), AppDriver.waitUntil { AppDriver.visibleTexts(hall).contains("资料达人") })
        val texts = AppDriver.visibleTexts(hall)
        // Viewing someone else's hall shows their nickname but no group header "日常", which the
        // own-hall test expects.
        assertTrue(texts.toString(), texts.contains("阿橙") && !texts.contains("日常"))
        // The header total in the other user's hall must match the count shown on that user's home
        // page.
        assertEquals(home.findViewById<TextView>(R.id.tvMedalCount).text.toString(), texts.first { it.startsWith("总勋章 ") }.removePrefix("总勋章 "))
    }

    @Test
    fun checkInOnTheFirstStartOfADayAddsPointsOnce() {
        // a new account: not checked in today, 0 points
        AppDriver.signIn("13800000177")
        val users = DataManager.getInstance().userService
        assertEquals(0, users.getCurrentUser().blockingFirst().availablePoint)
        // A cast to FragmentActivity is needed to reach supportFragmentManager and look up the
        // dialog by its tag.
        val main = startMain() as FragmentActivity
        assertTrue("check-in dialog", AppDriver.waitUntil {
            main.supportFragmentManager.findFragmentByTag("CheckInDialogFragment") != null
        })
        AppDriver.savePng(main, "check-in")
        val after = users.getCurrentUser().blockingFirst()
        // The first check-in of the day moves availablePoint from 0 to 5 and sets continuousDays
        // to "1".
        assertEquals(5, after.availablePoint)
        assertTrue(after.checkIn.hasFinished)
        assertEquals("1", after.checkIn.continuousDays)

        // a second start the same day: no dialog, no more points
        val again = startMain() as FragmentActivity
        // Waits the full budget of 3 so that a late dialog would have had time to appear before
        // the null check.
        AppDriver.waitUntil(3) { false }
        assertNull(again.supportFragmentManager.findFragmentByTag("CheckInDialogFragment"))
        assertEquals(5, users.getCurrentUser().blockingFirst().availablePoint)
    }
}
