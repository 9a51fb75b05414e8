/*
 * Publishes a text post through the create screen and checks the success page that follows, once
 * for a circle post and once for a challenge post. publishWithoutMood signs in, opens the create
 * screen through a router call and waits for the destination header. It then publishes and waits
 * until PublishManager reports no publish running before taking the success activity. Each
 * published id is read from the PARAM_PUBLISH_ID extra and collected, so the @After hook can
 * remove the posts and later tests see the seeded feed.
 */
package com.u17173.challenge.page.publish

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.publish.create.PublishCreateActivity
import com.u17173.challenge.page.publish.success.dynamic.PublishSuccessActivity
import com.u17173.challenge.publish.PublishManager
import com.u17173.challenge.router.AppRouter
import com.yuruiyin.richeditor.RichEditText
import com.u17173.challenge.data.DataManager
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PublishSuccessTest {

    /** Posts a test published: removed again at its end (the stand-in's store is shared by the whole run). */
    private val published = mutableListOf<String>()

    @After
    fun removePublishedPosts() {
        // Runs each removal on the io scheduler and blocks until it emits, so the store is cleaned
        // before the next test. A failed removal makes blockingFirst throw in the hook.
        published.forEach { DataManager.getInstance().dataService.removeFeed(it).subscribeOn(Schedulers.io()).blockingFirst() }
    }

    /**
     * Signs in, opens the publish screen with [open] (it shows [destination]), publishes [text] without a mood and
     * hands back the success page it opens; the post is removed after the test.
     */
    private fun publishWithoutMood(open: () -> Unit, destination: String, text: String): Activity {
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        open()
        val create = AppDriver.followNext(main)!! as PublishCreateActivity
        assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(create).contains(destination) })
        create.findViewById<RichEditText>(R.id.richEditor).setText(text)
        create.findViewById<View>(R.id.tvPublish).performClick()
        // The success screen is read only after PublishManager reports the publish finished.
        assertTrue(AppDriver.waitUntil(30) { !PublishManager.isPublishing() })
        val success = AppDriver.followNext(create)!!
        // Recorded before the caller's assertions run, so the post is removed even when one of
        // those fails.
        published.add(success.intent.getStringExtra("PARAM_PUBLISH_ID")!!)
        return success
    }

    @Test
    fun aPostPublishedWithoutAMoodOpensTheSuccessPageWhichAsksForOne() {
        // 发布成功页：选心情
        val success = publishWithoutMood({ AppRouter.PublishRouter.openPublish("5") }, "发布至-美食", "今天做了糖醋排骨")
        assertTrue(success.javaClass.name, success is PublishSuccessActivity)
        val moods = success.findViewById<RecyclerView>(R.id.recyclerViewMood)
        val texts = { AppDriver.visibleTexts(success) }
        // Waits for the mood names and for the second row's holder, which is tapped further down.
        assertTrue(texts().toString(), AppDriver.waitUntil { texts().containsAll(listOf("开心", "emo", "激动")) && moods.findViewHolderForAdapterPosition(1) != null })
        // the views brought to front keep their places: avatar, tip, moods, then 提交
        val tops = listOf(R.id.ivAvatar, R.id.tvMoodTip, R.id.recyclerViewMood, R.id.btnSubmit).map { success.findViewById<View>(it).top }
        // zipWithNext pairs each view with the next one, so the four tops must strictly increase,
        // e.g. [10, 40, 80, 300].
        assertTrue(tops.toString(), tops.zipWithNext().all { (a, b) -> a < b })

        success.findViewById<View>(R.id.btnSubmit).performClick()
        // Submitting with no mood picked is refused, and the page stays open.
        assertEquals("请选择心情", ShadowToast.getTextOfLatestToast())
        assertFalse(success.isFinishing)

        // Picks the second mood; submitting then closes the page with a success toast.
        moods.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        success.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(AppDriver.waitUntil { success.isFinishing })
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aThemePostWithoutAMoodOpensTheThemeSuccessPageWithItsIntroduction() {
        val success = publishWithoutMood({ AppRouter.PublishRouter.openChallenge("201") }, "发布至-王者荣耀", "射手+法师+坦克，稳")
        // A challenge post lands on the PublishSuccessActivity of the success.challenge package,
        // not the one in success.dynamic.
        assertTrue(success.javaClass.name, success is com.u17173.challenge.page.publish.success.challenge.PublishSuccessActivity)
        // A line containing 位玩家 appears once the challenge's participation text has loaded.
        assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(success).any { it.contains("位玩家") } })
        // The introduction is an AlertDialog over the success page, and its close image dismisses
        // it.
        val intro = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(intro.isShowing)
        intro.findViewById<View>(R.id.imageCloseDialog).performClick()
        assertFalse(intro.isShowing)
    }
}
