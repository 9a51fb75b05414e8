/*
 * Opens screens through their ARouter paths and drives each as a user would through AppDriver:
 * typing, tapping and reading the visible texts, while waiting on the main looper for server
 * answers. Each assertion's message is the screen's current texts, so a failure shows what was on
 * screen.
 */
package com.u17173.challenge.page

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.StandInServerFixture
import com.u17173.challenge.data.model.PublishCreateInfoModel
import com.u17173.challenge.data.model.SpecialChooseParam
import com.u17173.challenge.page.feeddetail.share.SharePosterActivity
import com.u17173.challenge.page.publish.circle.ChooseCircleActivity
import com.u17173.challenge.page.publish.specialtag.ChooseSpecialTagActivity
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.login.InternalTestAccountLoginActivity
import com.u17173.challenge.page.user.login.InternalTestLoginActivity
import com.u17173.challenge.page.user.login.LoginHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The screens that only their route opens (nothing in the app navigates to them): each opens through its ARouter path. */
@RunWith(RobolectricTestRunner::class)
class RoutedScreensTest {

    /** Navigates to [path] as the app's routers do, and launches the screen it starts. */
    private fun open(path: String, extras: Postcard.() -> Unit = {}): Activity {
        // navigation() without a context starts from the application, and Robolectric only records
        // the started intent, so it is read back from the application's shadow and launched by
        // hand; the !! fails the test if the route started nothing.
        ARouter.getInstance().build(path).apply(extras).navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return AppDriver.launch(intent!!)
    }

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity)

    @Test
    fun chooseCircleListsTheCirclesToPublishToAndSearchesThem() {
        val page = open("/page/publish/create/chooseCircle")
        assertTrue(page.javaClass.name, page is ChooseCircleActivity)
        // The list arrives from the server, so the test waits until the heading and all three
        // circles show.
        assertTrue(texts(page).toString(), AppDriver.waitUntil { texts(page).containsAll(listOf("发布到", "王者荣耀", "原神", "读书")) })
        page.findViewById<EditText>(R.id.etSearch).setText("原")
        // Typing one character filters the list: the test waits for a circle without it to vanish,
        // then checks that the matching one stays and another non-matching one is gone.
        assertTrue(texts(page).toString(), AppDriver.waitUntil { !texts(page).contains("王者荣耀") })
        assertTrue(texts(page).toString(), texts(page).contains("原神"))
        assertFalse(texts(page).contains("读书"))
    }

    @Test
    fun internalTestLoginOpensTheAccountLoginWhichSignsInByMobileAndSmsCode() {
        // UserSession is reached statically, so a session left by an earlier test would make the
        // login check meaningless; signing out first avoids that.
        LoginHelper.logout()
        val page = open("/page/user/internal_test_login")
        assertTrue(page.javaClass.name, page is InternalTestLoginActivity)
        page.findViewById<View>(R.id.tvAccountLogin).performClick()
        val login = AppDriver.followNext(page)!!
        assertTrue(login.javaClass.name, login is InternalTestAccountLoginActivity)
        assertTrue(texts(login).toString(), texts(login).contains("17173账号登录"))
        login.findViewById<View>(R.id.ivMobile).performClick()
        login.findViewById<EditText>(R.id.etMobile).setText("13800000002")
        val fetch = login.findViewById<TextView>(R.id.tvFetchCaptcha)
        fetch.performClick()
        // The fetch button turning disabled and the server holding a code for the number together
        // mark the SMS request as done.
        assertTrue(AppDriver.waitUntil { !fetch.isEnabled && StandInServerFixture.lastSmsCode("13800000002") != null })
        login.findViewById<EditText>(R.id.etCaptcha).setText(StandInServerFixture.lastSmsCode("13800000002"))
        login.findViewById<View>(R.id.btnLogin).performClick()
        // The login screen finishing marks success, with up to 20 s allowed.
        assertTrue(AppDriver.waitUntil(20) { login.isFinishing })
        // The user id and nickname come from the server's record for the signed-in number.
        assertEquals("1002", UserSession.getUserId())
        assertEquals("阿橙", UserSession.getUser()!!.nickname)
    }

    @Test
    fun sharePosterShowsThePostWithItsAuthorAndAQrCode() {
        // The post id travels as the feed_id string extra of the route.
        val page = open("/page/shareFeed") { withString("feed_id", "101") }
        assertTrue(page.javaClass.name, page is SharePosterActivity)
        assertTrue(texts(page).toString(), AppDriver.waitUntil { texts(page).containsAll(listOf("阿橙", "坦克+法师+双射手+打野，昨晚连胜八把！")) })
        // The QR code is drawn into a bitmap, so the ImageView holds a BitmapDrawable.
        assertTrue(page.findViewById<ImageView>(R.id.ivQrCode).drawable is BitmapDrawable)
        // The share targets are checked once the post has shown, without a further wait.
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf("微信", "朋友圈", "QQ", "QQ空间", "微博")))
    }

    @Test
    fun chooseSpecialTagListsACategorysTagsAndSearchesThemAndKeepsTheChosenOnes() {
        val param = SpecialChooseParam().apply {
            circleId = "1"
            hasCategory = true
            specialTagSelector = PublishCreateInfoModel.SpecialTagSelector().apply { label = "标签" }
        }
        val page = open("/page/publish/create/chooseSpecialTag") { withSerializable("PARAM_SPECIAL_CHOOSE", param) }
        assertTrue(page.javaClass.name, page is ChooseSpecialTagActivity)
        // seed.json: circle 1's tags in the categories 英雄 (李白, 貂蝉, 英雄攻略) and 玩法 (排位, 上分)
        assertTrue(texts(page).toString(), AppDriver.waitUntil { texts(page).containsAll(listOf("选择标签", "英雄", "玩法", "李白", "貂蝉")) })
        // Only the first category's tags show at first, so a tag of the second category must be
        // absent.
        assertFalse(texts(page).contains("排位"))
        // clickText climbs from the matching text to its nearest clickable parent; choosing a tag
        // adds one view to llContain.
        AppDriver.clickText(page.window.decorView, "李白")
        val chosen = page.findViewById<ViewGroup>(R.id.llContain)
        assertTrue(AppDriver.waitUntil { chosen.childCount == 1 })
        AppDriver.clickText(page.window.decorView, "玩法")
        // Switching category swaps the tag list: the second category's tags appear and the first's
        // go.
        assertTrue(texts(page).toString(), AppDriver.waitUntil { texts(page).containsAll(listOf("排位", "上分")) && !texts(page).contains("貂蝉") })
        AppDriver.clickText(page.window.decorView, "搜索标签")
        assertTrue(AppDriver.waitUntil { page.findViewById<EditText>(R.id.etSearch)?.isShown == true })
        page.findViewById<EditText>(R.id.etSearch).setText("貂")
        // The search finds the typed tag and hides the other category's tags.
        assertTrue(texts(page).toString(), AppDriver.waitUntil { texts(page).contains("貂蝉") && !texts(page).contains("排位") })
        AppDriver.clickText(page.window.decorView, "貂蝉")
        assertTrue(AppDriver.waitUntil { chosen.childCount == 2 })
        // Tapping a chosen tag again removes it, so one view remains, and it names the tag picked
        // through the search.
        AppDriver.clickText(page.window.decorView, "李白")
        assertTrue(AppDriver.waitUntil { chosen.childCount == 1 })
        assertEquals("貂蝉", chosen.getChildAt(0).findViewById<TextView>(R.id.tvHeroName).text.toString())
    }
}
