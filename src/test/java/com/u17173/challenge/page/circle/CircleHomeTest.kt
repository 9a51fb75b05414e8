/*
 * Opens a subscribed circle from the main screen's second tab and checks the circle page. It
 * covers the page's header and posts, tab switching, a search limited to the circle, and leaving
 * with back. A second test turns on a runtime flag that shows an extra live tab, and resets that
 * flag in finally.
 */
package com.u17173.challenge.page.circle

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.circle.home.CircleHomeActivity
import com.u17173.challenge.page.circle.home.topic.list.CircleTopicListFragment
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CircleHomeTest {

    /**
     * Depth-first check for an exact text in v or any TextView below it.
     */
    private fun hasText(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { hasText(v.getChildAt(it), text) }
        else -> false
    }

    /** Signs in as 小鹿, opens the circle tab and taps [circle] among my circles. */
    private fun openCircle(circle: String): Activity {
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(1).performClick()
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(main).contains("我的圈子") })
        // The circle tab is found by its fragment tag. Only rows laid out in its list are
        // searched, and first throws if none of them holds the circle.
        val tab = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("circle")!!
        val list = tab.requireView().findViewById<RecyclerView>(android.R.id.list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { hasText(it, circle) }.performClick()
        return AppDriver.followNext(main)!!
    }

    @Test
    fun tappingMyCircleOpensItsPageWithHeaderAndPosts() {
        val page = openCircle("美食")
        assertTrue(page.javaClass.name, page is CircleHomeActivity)
        assertTrue(AppDriver.visibleTexts(page).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(page).containsAll(listOf("美食", "已订阅", "动态", "精选", "挑战", "炖了两个小时，汤汁拌饭绝了。"))
        })
        AppDriver.savePng(page, "circle-home")
        // Without the flag, the live tab is absent.
        assertTrue(AppDriver.visibleTexts(page).toString(), !AppDriver.visibleTexts(page).contains("直播"))

        // a tab title selects its page; the search icon searches in this circle; back closes the page
        AppDriver.clickText(page.findViewById(R.id.tabIndicator), "挑战")
        // The third tab title maps to pager index 2.
        assertEquals(2, page.findViewById<ViewPager>(R.id.vpTabContainer).currentItem)
        // single() also asserts that exactly one topic-list fragment exists.
        val challenges = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CircleTopicListFragment>().single()
        assertTrue(AppDriver.waitUntil { hasText(challenges.requireView(), "今日份美食打卡") })
        page.findViewById<View>(R.id.ivSearch).performClick()
        // The search may be started from the page or from the application, so both Robolectric
        // queues of started intents are checked.
        val search = shadowOf(page).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The search intent carries this circle's id as a string.
        assertEquals("5", search.getStringExtra(AppRouter.SearchRouter.KEY_CIRCLE_ID))
        // "了" is in posts of 美食, 原神, 我的世界, 读书 and 摄影: the search in 美食 lists only its own
        val searchPage = AppDriver.launch(search)
        searchPage.findViewById<EditText>(R.id.etSearch).setText("了")
        // A pause after typing, before the search action is sent.
        AppDriver.waitUntil(1) { false }
        searchPage.findViewById<EditText>(R.id.etSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppDriver.visibleTexts(searchPage).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(searchPage).contains("炖了两个小时，汤汁拌饭绝了。")
        })
        // Texts from other circles' posts that also contain 了 must not appear.
        assertTrue(AppDriver.visibleTexts(searchPage).toString(), AppDriver.visibleTexts(searchPage).none { it.contains("跑图跑了") || it.contains("歪了") })
        page.findViewById<View>(R.id.ivToolbarBack).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theLiveTabShowsWhenTheRuntimeFlagEnablesIt() {
        // Set before the circle page opens.
        Smart.getApp().config.runtimeConfig.putBoolean("enable_live_tab", true)
        try {
            val page = openCircle("美食")
            assertTrue(AppDriver.visibleTexts(page).toString(), AppDriver.waitUntil(30) {
                AppDriver.visibleTexts(page).containsAll(listOf("动态", "精选", "挑战", "直播"))
            })
            AppDriver.clickText(page.findViewById(R.id.tabIndicator), "直播")
            // The live tab is the fourth tab, pager index 3.
            assertEquals(3, page.findViewById<ViewPager>(R.id.vpTabContainer).currentItem)
        } finally {
            // Runs even when an assertion above fails.
            Smart.getApp().config.runtimeConfig.putBoolean("enable_live_tab", false)
        }
    }
}
