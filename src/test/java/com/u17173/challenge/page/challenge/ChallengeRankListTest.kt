/*
 * Drives the challenge tab's two rank entries and checks the order of their lists. The
 * hot-discussion list ranks challenges by the combined likes and replies of their posts, and the
 * high-point list by pass points. Each test launches the main screen through openChallengeTab,
 * taps an icon, follows the started activity with AppDriver.followNext and reads the titles of the
 * rows the RecyclerView has laid out.
 */
package com.u17173.challenge.page.challenge

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.challenge.ChallengeTopicTest.Companion.clickText
import com.u17173.challenge.page.challenge.home.highpoint.ChallengeHighPointActivity
import com.u17173.challenge.page.challenge.home.hotdiscuss.ChallengeHotDiscussionActivity
import com.u17173.challenge.page.challenge.topic.ChallengeTopicActivity
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChallengeRankListTest {

    /**
     * Internal so that ChallengeTrailerTest can call it on a new instance of this class. It does
     * not sign in, so callers that need a user sign in first.
     */
    internal fun openChallengeTab() = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).also {
        it.findViewById<ViewGroup>(R.id.llTabs).getChildAt(3).performClick()
        // The condition never holds and the result is ignored; the call is used only for the time
        // it spends before the caller acts on the tab.
        AppDriver.waitUntil(2) { false }
    }

    /**
     * Reads only rows currently attached to the list, so it reflects the whole ranking only while
     * every item fits on screen. A row without a tvTitle view makes this throw.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvTitle).text.toString()
    }

    @Test
    fun hotDiscussionListsChallengesByTheirPostsLikesAndRepliesAndOpensOne() {
        // seed.json: the posts of 201 and of 203 have 4 likes and replies together, 202's 3 (equal heat keeps seed order)
        AppDriver.signIn("13800000001")
        val main = openChallengeTab()
        main.findViewById<android.view.View>(R.id.ivHot).performClick()
        val hot = AppDriver.followNext(main)!!
        assertTrue(hot.javaClass.name, hot is ChallengeHotDiscussionActivity)
        val list = hot.findViewById<RecyclerView>(android.R.id.list)
        // Waits for exactly three rows rather than any row, so the title order below is compared
        // against the complete list.
        assertTrue(AppDriver.waitUntil(30) { list.childCount == 3 })
        // The first two titles tie on heat and must keep their seeded order, while the third has
        // less. An unstable sort would swap the first two.
        assertEquals(listOf("晒出你的最强阵容", "一张照片说说你的周末", "今日份美食打卡"), titles(list))
        assertTrue(AppDriver.visibleTexts(hot).containsAll(listOf("热议榜", "王者荣耀", "50 积分", "2 条动态")))
        clickText(hot, "一张照片说说你的周末")
        // followNext may return null, in which case the is check fails as well.
        assertTrue(AppDriver.followNext(hot) is ChallengeTopicActivity)
    }

    @Test
    fun highPointListsChallengesByTheirPassPoints() {
        val main = openChallengeTab()
        main.findViewById<android.view.View>(R.id.ivHighPoint).performClick()
        val high = AppDriver.followNext(main)!!
        assertTrue(high.javaClass.name, high is ChallengeHighPointActivity)
        val list = high.findViewById<RecyclerView>(android.R.id.list)
        // seed.json: 204 has not begun yet (a trailer) and still ranks by its points
        assertTrue(AppDriver.waitUntil(30) { list.childCount == 4 })
        assertEquals(listOf("我的世界建筑大赛", "晒出你的最强阵容", "一张照片说说你的周末", "今日份美食打卡"), titles(list))
        // containsAll checks only that these labels are present. The order is carried by the title
        // comparison above.
        assertTrue(AppDriver.visibleTexts(high).containsAll(listOf("高分榜", "80 积分", "50 积分", "30 积分", "20 积分")))
    }
}
