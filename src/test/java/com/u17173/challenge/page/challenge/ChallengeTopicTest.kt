/*
 * Opens challenges from the challenge tab and checks the topic screen. It covers the challenge's
 * rules, the passed and all-posts pages of its ViewPager with the two sort orders, and an intro
 * video that asks before playing on mobile data and then opens full screen. postsOn reads post
 * texts from one pager page's fragment. The companion's find and clickText walk the view tree and
 * are imported by the other test files in this package.
 */
package com.u17173.challenge.page.challenge

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evnolin.android.player.activity.VideoActivity
import com.evnolin.android.player.view.ItemPlayer
import com.evnolin.android.player.view.SuperPlayerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.challenge.topic.ChallengeTopicActivity
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A fixed 360×640dp xhdpi screen keeps which rows get laid out, and the saved images, the same
 * from run to run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChallengeTopicTest {

    /** Signs in, and opens the challenge [title] from the challenge tab. */
    private fun openChallenge(title: String): Activity {
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(3).performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(main).contains(title) })
        clickText(main, title)
        val topic = AppDriver.followNext(main)!!
        // The activity's class name is the assertion message, so a failure shows what opened
        // instead.
        assertTrue(topic.javaClass.name, topic is ChallengeTopicActivity)
        return topic
    }

    @Test
    fun aChallengeFromTheTabShowsItsRulesAndPassedThenAllPostsInEitherOrder() {
        // challenge 201 (seed.json): post 101 passed, with likes and replies; post 107 newer, neither
        val topic = openChallenge("晒出你的最强阵容")
        // The message is built from the visible texts at the moment of the call, not when the wait
        // ends. The tab labels carry the post counts: one passed and two in all.
        assertTrue(AppDriver.visibleTexts(topic).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(topic).containsAll(listOf("晒出你的最强阵容", "晒出你最常用的五排阵容, 说说它强在哪",
                "王者荣耀", "通关1", "全部2")) && postsOn(topic, 0).isNotEmpty()
        })
        // Page 0 is the passed page, so only the post that passed is listed.
        assertEquals(listOf("坦克+法师+双射手+打野，昨晚连胜八把！"), postsOn(topic, 0))

        clickText(topic, "全部2")
        val pager = topic.findViewById<ViewPager>(R.id.viewPager)
        // Tapping the all-posts label must switch the pager to its second page, index 1.
        assertEquals(1, pager.currentItem)
        assertTrue(AppDriver.waitUntil { postsOn(topic, 1).size == 2 })
        // By default page 1 lists the newer post first, even though it has no likes or replies.
        assertEquals("newest first", listOf("辅助位求推荐，大家都玩谁？", "坦克+法师+双射手+打野，昨晚连胜八把！"), postsOn(topic, 1))

        // The sort toggle reads 最新 and shows 最热 once tapped. The hottest-first order then puts the
        // post with likes and replies on top.
        clickText(topic, "最新")
        assertTrue(AppDriver.visibleTexts(topic).contains("最热"))
        assertTrue(postsOn(topic, 1).toString(), AppDriver.waitUntil {
            postsOn(topic, 1) == listOf("坦克+法师+双射手+打野，昨晚连胜八把！", "辅助位求推荐，大家都玩谁？")
        })
        AppDriver.savePng(topic, "challenge-topic")
    }

    @Test
    fun aChallengesRuleVideoPlaysInPlaceAfterAskingOnMobileDataThenFullScreen() {
        // challenge 202's rules come with a video (seed.json); Robolectric's network is mobile data
        val topic = openChallenge("今日份美食打卡")
        val player = topic.findViewById<ItemPlayer>(R.id.ipIntroVideo)
        // The safe calls keep this false until the player holds a video model whose URL is this
        // challenge's video.
        assertTrue(AppDriver.waitUntil(30) { player.videoModel?.url?.endsWith("/video/challenge-202.mp4") == true })

        player.findViewById<View>(R.id.ivPlay).performClick()
        // On mobile data, tapping play must first show a confirmation dialog and must not yet
        // create the in-place player.
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(ask != null && ask.isShowing && player.superPlayerView == null)
        // Confirming creates the in-place player, which must carry the same URL as the intro
        // model.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppDriver.waitUntil { player.superPlayerView != null })
        assertEquals(player.videoModel.url, player.superPlayerView!!.videoModel.url)

        // clickView starts a full-screen activity; its player is found by type in the decor view
        // and must carry the same URL.
        player.findViewById<View>(R.id.clickView).performClick()
        val full = AppDriver.followNext(topic)!!
        assertTrue(full.javaClass.name, full is VideoActivity)
        val fullPlayer = find(full.window.decorView) { it is SuperPlayerView } as SuperPlayerView
        assertEquals(player.videoModel.url, fullPlayer.videoModel.url)
    }

    /** The contents (of challenge 201's posts) listed listed on page [page] of the topic's pager, top to bottom. */
    private fun postsOn(activity: Activity, page: Int): List<String> {
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        // Gives the Fragment behind the page; the cast fails if the adapter yields anything else.
        val fragment = pager.adapter!!.instantiateItem(pager, page) as androidx.fragment.app.Fragment
        // Before the fragment has a view or a list, an empty list is returned, so callers inside
        // waitUntil simply try again.
        val list = find(fragment.view ?: return emptyList()) { it is RecyclerView } as RecyclerView? ?: return emptyList()
        val texts = mutableListOf<String>()
        for (i in 0 until list.childCount) {
            // Each row contributes at most one text: the first shown TextView whose text is one of
            // the known post contents. Rows without such a text add nothing.
            find(list.getChildAt(i)) { it is TextView && it.isShown && it.text.toString() in CONTENTS }
                ?.let { texts.add((it as TextView).text.toString()) }
        }
        return texts
    }

    companion object {
        /**
         * The two post contents of the first challenge; postsOn ignores every other text in a row.
         */
        private val CONTENTS = setOf("坦克+法师+双射手+打野，昨晚连胜八把！", "辅助位求推荐，大家都玩谁？")

        /**
         * Depth-first, pre-order search: the view itself is tested before its children, which are
         * visited in child order. The first match is returned, or null when nothing matches.
         */
        fun find(v: View, test: (View) -> Boolean): View? {
            if (test(v)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
            return null
        }

        /** Clicks the shown text [text], as a person taps it: the nearest clickable view that holds it. */
        fun clickText(activity: Activity, text: String) {
            // Matches the exact text among shown TextViews only, taking the first in tree order.
            var v: View? = find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }
            assertTrue("no $text on ${AppDriver.visibleTexts(activity)}", v != null)
            // Climbs parents until one has a click listener, since a label inside a row is often
            // not clickable itself. If no ancestor has one, v ends as null and the !! below
            // throws.
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            v!!.performClick()
            // The result is ignored; the call gives the click's effects time to run before the
            // caller checks.
            AppDriver.waitUntil(1) { false }
        }
    }
}
