/*
 * Exercises the settings screen, opened through AppRouter.SettingsRouter instead of the main
 * screen, with every test starting signed out. The guest tests check the listed entries and that
 * the cache size text gets filled. They also check that the about entry opens AboutActivity with
 * the app's name and version, and that the profile entry leads to login. The signed-in test
 * confirms the logout dialog, then checks that the screen finishes and the session user becomes
 * null.
 */
package com.u17173.challenge.page.user.settings

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.about.AboutActivity
import com.u17173.challenge.page.user.login.LoginActivity
import com.u17173.challenge.page.user.login.LoginHelper
import com.u17173.challenge.router.AppRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSettingsTest {

    @Before
    fun asAGuest() {
        // Signing out before each test means the guest checks see no logout button, and logsOut
        // must sign in itself.
        LoginHelper.logout()
    }

    /** Opens the settings screen as the program does (AppRouter.SettingsRouter, the mine tab's settings entry). */
    private fun openSettings(): Activity {
        AppRouter.SettingsRouter.open()
        // open() starts the activity through the application; the intent is taken from the
        // application's shadow and launched by hand to get the activity instance.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val settings = AppDriver.launch(intent)
        assertTrue(settings.javaClass.name, settings is UserSettingsActivity)
        return settings
    }

    @Test
    fun showsTheEntriesAndTheCacheSize() {
        val settings = openSettings()
        val texts = AppDriver.visibleTexts(settings)
        assertTrue(texts.toString(), texts.containsAll(listOf("个人资料", "关于YOU料", "常见问题", "清理缓存", "向好友推荐YOU料")))
        assertFalse("a guest has no logout button", texts.contains("退出登录"))
        // Scoped to the btnCleanCache row, so the info text of that row is what is read.
        val cacheSize = settings.findViewById<View>(R.id.btnCleanCache).findViewById<TextView>(R.id.tvInfo)
        // The size text may be empty at first, so it is polled until it is non-empty.
        assertTrue(AppDriver.waitUntil { cacheSize.text.isNotEmpty() })
    }

    @Test
    fun opensAboutWithTheAppsNameAndVersion() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.btnAbout).performClick()
        val about = AppDriver.followNext(settings)!!
        assertTrue(about.javaClass.name, about is AboutActivity)
        // Both the app name and the exact string 版本 0.15.3 must be visible, so a version change
        // needs this line changed too.
        assertTrue(AppDriver.visibleTexts(about).toString(), AppDriver.visibleTexts(about).containsAll(listOf("YOU料", "版本 0.15.3")))
    }

    @Test
    fun aGuestOpeningTheProfileIsAskedToLogIn() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.btnModifyProfile).performClick()
        // A guest clicking the profile entry is sent to LoginActivity instead of the edit screen.
        assertTrue(AppDriver.followNext(settings) is LoginActivity)
    }

    @Test
    fun logsOut() {
        AppDriver.signIn("13800000001")
        val settings = openSettings()
        assertTrue(AppDriver.visibleTexts(settings).contains("退出登录"))
        settings.findViewById<View>(R.id.btnLogout).performClick()
        // The newest dialog is taken to be the confirmation AlertDialog; the cast fails the test
        // if another dialog came last.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("确定退出该账号？", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Its return value is ignored; the assertion on the next line reports a screen that did
        // not finish.
        AppDriver.waitUntil(2) { settings.isFinishing }
        assertTrue(settings.isFinishing)
        assertNull(UserSession.getUser())
    }
}
