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

        // the page the WebView loads, as the stand-in server serves it to the signed-in user
        val conn = URL(url).openConnection() as HttpURLConnection
        val html = conn.inputStream.bufferedReader().readText()
        assertTrue(conn.contentType, conn.contentType.startsWith("text/html"))
        assertTrue(html, html.contains("每日任务"))
    }
}
