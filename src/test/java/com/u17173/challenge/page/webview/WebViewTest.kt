package com.u17173.challenge.page.webview

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.StandInServerFixture
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.main.CheckInInfoConsumer
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.user.share.commonshare.ShareDialogFragment
import com.u17173.challenge.util.ClipboardHelper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebViewTest {

    @Test
    fun checkInDialogOpensTheDailyMissionsPageFromTheStandInServer() {
        // 小夏 (seed.json) hasn't checked in today: the main screen checks in and shows the check-in dialog
        AppDriver.signIn("13800000005")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // MainPresenter checks in 1 s after the screen is created, if it is then the resumed screen; Robolectric takes
        // longer than that to create it, so the test does that step: check in, and hand the answer to the main screen
        CheckInInfoConsumer.accept(DataManager.getInstance().userService.getCheckInInfo().blockingFirst())
        var button: View? = null
        assertTrue("no check-in dialog", AppDriver.waitUntil(30) {
            // The check-in dialog is found through its button, whatever fragment holds it.
            button = (main as MainActivity).supportFragmentManager.fragments
                    .mapNotNull { it.view?.findViewById<View>(R.id.btReceivePoint) }.firstOrNull()
            button != null
        })
        button!!.performClick()
        val web = AppDriver.followNext(main)!!
        assertTrue(web.javaClass.name, web is WebViewActivity)
        val url = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, url.startsWith(StandInServerFixture.start()) && url == StandInServerFixture.start() + "hybird/user-missions")
        // the share entry is on for the missions page
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.toolbarRightIcon).visibility)
        AppDriver.savePng(web, "webview-missions")

        // share the page: the share dialog lists the platforms; "复制链接" copies the page's link
        web.findViewById<View>(R.id.toolbarRightIcon).performClick()
        var share: ShareDialogFragment<*>? = null
        assertTrue("no share dialog", AppDriver.waitUntil {
            share = (web as WebViewActivity).supportFragmentManager.fragments.filterIsInstance<ShareDialogFragment<*>>().firstOrNull()
            share?.view != null
        })
        val platforms = share!!.requireView().findViewById<RecyclerView>(R.id.rv_social_share)
        // The list is measured and laid out by hand at 1080 px wide so that its children exist;
        // the unbounded height lets all six be bound.
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        platforms.layout(0, 0, 1080, platforms.measuredHeight)
        val names = (0 until platforms.childCount).map { platforms.getChildAt(it).findViewById<TextView>(R.id.tvSharePlatformName).text.toString() }
        assertEquals(listOf("微信", "朋友圈", "QQ", "QQ空间", "微博", "复制链接"), names)
        // Child 5 is "复制链接", as the assertion above shows.
        platforms.getChildAt(5).performClick()
        // A fixed wait of 2 that never succeeds, giving the copy and the toast time; the result is
        // ignored.
        AppDriver.waitUntil(2) { false }
        assertEquals(url, ClipboardHelper.getInstance().text)
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast())

        // the page the WebView loads, as the stand-in server serves it to the signed-in user
        val conn = URL(url).openConnection() as HttpURLConnection
        val html = conn.inputStream.bufferedReader().readText()
        assertTrue(conn.contentType, conn.contentType.startsWith("text/html"))
        assertTrue(html, html.contains("每日任务"))
    }
}
