/*
 * Walks from the challenge tab to a mix. The path goes through a challenge's topic screen, a post
 * card on its passed page, that post's detail, the collecting-mix popup and finally the mix detail
 * screen. The test then checks the mix's blocks, jumps through its directory and scrolls to the
 * end. Finally it sends a reply through the reply dialog and waits for that reply to be listed.
 */
package com.u17173.challenge.page.challenge

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.challenge.ChallengeTopicTest.Companion.clickText
import com.u17173.challenge.page.challenge.ChallengeTopicTest.Companion.find
import com.u17173.challenge.page.feeddetail.FeedDetailActivity
import com.u17173.challenge.page.feeddetail.components.replydialog.ReplyInputDialogFragment
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.mix.MixDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MixDetailTest {

    /** From the challenge tab, challenge 201's post 101, then the mix that collects it (mix 401, seed.json). */
    internal fun openMixFromPost(): Activity {
        // Does not sign in; the test signs in before calling.
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        main.findViewById<android.view.ViewGroup>(R.id.llTabs).getChildAt(3).performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("晒出你的最强阵容") })
        clickText(main, "晒出你的最强阵容")
        val topic = AppDriver.followNext(main)!!
        val pager = topic.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        lateinit var card: View
        // Each attempt rebuilds the lookup, because the adapter, the page fragment's view and the
        // list rows may each be missing until loading ends. card is set only on an attempt that
        // succeeds.
        assertTrue(AppDriver.waitUntil(30) {
            val page = (pager.adapter ?: return@waitUntil false).instantiateItem(pager, 0) as androidx.fragment.app.Fragment
            val list = find(page.view ?: return@waitUntil false) { it is RecyclerView } as RecyclerView? ?: return@waitUntil false
            // Matches part of the post text anywhere in the row, so the whole card holding it is
            // taken.
            card = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                find(it) { v -> v is TextView && v.text.contains("昨晚连胜八把") } != null
            } ?: return@waitUntil false
            true
        })
        card.performClick()
        val detail = AppDriver.followNext(topic)!!
        assertTrue(detail.javaClass.name, detail is FeedDetailActivity)
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.waitUntil(30) { AppDriver.visibleTexts(detail).contains("合辑收录") })
        clickText(detail, "合辑收录")
        // Tapping the collection label opens a popup window rather than an activity. Its content
        // is therefore reached through the application's latest popup.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        var item: View? = find(popup.contentView) { it is TextView && it.text.toString() == "五排上分攻略合辑" }
        // The same upward climb as clickText, but over the popup's content view instead of the
        // activity window.
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        item!!.performClick()
        val mix = AppDriver.followNext(detail)!!
        assertTrue(mix.javaClass.name, mix is MixDetailActivity)
        return mix
    }

    @Test
    fun aMixShowsItsBlocksMovesThroughItsDirectoryAndTakesAReply() {
        AppDriver.signIn("13800000001")
        val mix = openMixFromPost()
        assertTrue(AppDriver.visibleTexts(mix).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(mix).containsAll(listOf("五排上分攻略合辑", "阵容和位置, 一篇看懂", "01 阵容篇", "02 位置篇",
                "先定阵容, 再谈操作。", "坦克+法师+双射手+打野，昨晚连胜八把！"))
        })
        AppDriver.savePng(mix, "mix-detail")

        // the directory block's second chapter: the list moves to it and the top bar names it
        clickText(mix, "02 位置篇")
        // The top bar shows the chapter name without its number prefix.
        assertTrue(AppDriver.waitUntil { mix.findViewById<TextView>(R.id.tvCurrentHeadline).text.toString() == "位置篇" })
        val list = mix.findViewById<RecyclerView>(android.R.id.list)
        // Text from the second chapter must become visible once the list has moved to it.
        assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(mix).contains("辅助位最容易被忽视。") })

        // the end, the next mix and the reply entrance follow the blocks; a reply sent from the entrance is listed
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // The end marker is matched by prefix, since its text continues past that.
        assertTrue(AppDriver.visibleTexts(mix).toString(), AppDriver.waitUntil {
            AppDriver.visibleTexts(mix).any { it.startsWith("- 未完待更") } && AppDriver.visibleTexts(mix).contains("周末随拍合辑")
        })
        // The reply entrance is found by its hint string resource.
        clickText(mix, mix.getString(R.string.feed_detail_reply_post_hint))
        lateinit var dialog: androidx.fragment.app.DialogFragment
        // The dialog fragment is added after the click, so only an instance that already has a
        // view is taken. This lets its fields be reached.
        assertTrue(AppDriver.waitUntil {
            dialog = (mix as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<ReplyInputDialogFragment>().firstOrNull { it.view != null } ?: return@waitUntil false
            true
        })
        dialog.requireView().findViewById<android.widget.EditText>(R.id.replyEditText).setText("收藏了, 谢谢整理")
        dialog.requireView().findViewById<View>(R.id.send).performClick()
        // The sent reply adds rows, so the list is scrolled to its new end again on every retry
        // until the text appears.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(AppDriver.visibleTexts(mix).toString(), AppDriver.waitUntil(20) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            AppDriver.visibleTexts(mix).contains("收藏了, 谢谢整理")
        })
    }
}
