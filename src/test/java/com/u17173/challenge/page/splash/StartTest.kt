/*
 * Starts SplashActivity with the launcher's action and category and follows it to the next screen.
 * For the seeded user 13800000001, that screen must be MainActivity, showing the newest
 * recommended post's text and the four tab labels. For 13800000004, a user without subscribed
 * circles, it must be the circle guide.
 */
package com.u17173.challenge.page.splash

import android.content.Intent
import com.u17173.challenge.AppDriver
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.page.circle.guide.CircleSubscribeGuideActivity
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun launchSplash() = AppDriver.launch(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
    )

    @Test
    fun launcherLeadsToMainWithTheServersPostsOnTheHomeTab() {
        AppDriver.signIn("13800000001")
        val main = AppDriver.followNext(launchSplash())
        assertTrue(main is MainActivity)
        // The data service is asked for page 1 with size 1, so datas[0] is the newest recommended
        // item. The cast fails if that item isn't a FeedVm.
        val newest = DataManager.getInstance().dataService.getRecommendFeed(null, 1, 1).blockingFirst().datas[0] as FeedVm
        // waitUntil's result is kept, and the visible texts appear in the assertion message if the
        // post never shows.
        val shown = AppDriver.waitUntil { newest.contentVm.content in AppDriver.visibleTexts(main!!) }
        assertTrue(AppDriver.visibleTexts(main!!).toString(), shown)
        assertTrue(AppDriver.visibleTexts(main!!).containsAll(listOf("推荐", "关注", "首页", "我的")))
    }

    @Test
    fun userWithoutSubscribedCirclesIsSentToTheCircleGuide() {
        AppDriver.signIn("13800000004")
        assertTrue(AppDriver.followNext(launchSplash()) is CircleSubscribeGuideActivity)
    }
}
