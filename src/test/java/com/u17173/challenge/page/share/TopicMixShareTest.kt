/*
 * Checks the shared ShareDialogFragment on two screens: a challenge topic page and a mix detail
 * page. Both flows go through shareDialogPlatforms, which waits for the dialog, lays out its
 * platform list and asserts the six platform names in order. Index 5 is therefore 复制链接 in both
 * flows. The challenge part checks the copied link and the toast. The mix part opens the mix
 * through MixDetailTest's openMixFromPost, then checks its link and that the toolbar share count
 * rises.
 */
package com.u17173.challenge.page.share

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.challenge.ChallengeTopicTest.Companion.clickText
import com.u17173.challenge.page.challenge.MixDetailTest
import com.u17173.challenge.page.challenge.topic.ChallengeTopicActivity
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.user.share.commonshare.ShareDialogFragment
import com.u17173.challenge.util.ClipboardHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TopicMixShareTest {

    /** The share dialog [activity] shows, its platforms laid out. */
    private fun shareDialogPlatforms(activity: Activity): RecyclerView {
        // The fragment is looked up inside the wait because a dialog fragment shown through a
        // transaction only joins the manager once that transaction runs. view != null means its
        // view has been created.
        var share: ShareDialogFragment<*>? = null
        assertTrue("no share dialog", AppDriver.waitUntil {
            share = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ShareDialogFragment<*>>().firstOrNull()
            share?.view != null
        })
        val platforms = share!!.requireView().findViewById<RecyclerView>(R.id.rv_social_share)
        // The list is measured at an exact width of 1080 with unspecified height and then laid
        // out, so the RecyclerView creates a child for every item. Without this step, childCount
        // could be 0.
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        platforms.layout(0, 0, 1080, platforms.measuredHeight)
        val names = (0 until platforms.childCount).map { platforms.getChildAt(it).findViewById<TextView>(R.id.tvSharePlatformName).text.toString() }
        assertEquals(listOf("微信", "朋友圈", "QQ", "QQ空间", "微博", "复制链接"), names)
        return platforms
    }

    @Test
    fun aChallengesLinkIsCopiedAndAMixsShareIsCounted() {
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // Taps the child at index 3 of llTabs, then waits for the challenge title to appear before
        // tapping it.
        main.findViewById<android.view.ViewGroup>(R.id.llTabs).getChildAt(3).performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("晒出你的最强阵容") })
        clickText(main, "晒出你的最强阵容")
        val topic = AppDriver.followNext(main)!!
        assertTrue(topic.javaClass.name, topic is ChallengeTopicActivity)
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(topic).contains("晒出你最常用的五排阵容, 说说它强在哪") })

        // the challenge's share: 复制链接 copies the challenge page's link
        topic.findViewById<View>(R.id.ivShare).performClick()
        shareDialogPlatforms(topic).getChildAt(5).performClick()
        // This is a fixed pause with a condition that never holds, so the copy can land before the
        // clipboard is read.
        AppDriver.waitUntil(1) { false }
        // Only the path suffix with challenge id 201 is checked, not the host in front of it.
        assertTrue(ClipboardHelper.getInstance().text, ClipboardHelper.getInstance().text.endsWith("/mobile/challenges/201"))
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast())

        // mix 401 collects the challenge's post 101 (seed.json): its toolbar's share, then 复制链接, counts a share
        val mix = MixDetailTest().openMixFromPost()
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(mix).contains("五排上分攻略合辑") })
        val count = mix.findViewById<TextView>(R.id.tvToolbarShare)
        // A label that isn't a number counts as 0. For example, a word label before any share
        // still passes once the count becomes 1.
        val before = count.text.toString().toIntOrNull() ?: 0
        mix.findViewById<View>(R.id.llToolbarShare).performClick()
        shareDialogPlatforms(mix).getChildAt(5).performClick()
        assertTrue(ClipboardHelper.getInstance().text, ClipboardHelper.getInstance().text.endsWith("/collections/401"))
        // The count is read from the toolbar text again on each try, for up to 20, because it only
        // rises after the share is recorded.
        assertTrue("mix share not counted: ${count.text}", AppDriver.waitUntil(20) { (count.text.toString().toIntOrNull() ?: 0) > before })
    }
}
