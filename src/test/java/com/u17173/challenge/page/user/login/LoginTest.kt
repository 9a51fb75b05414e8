/*
 * Tests the login screen end to end, reached as a guest who likes a post in the home feed. Each
 * test logs out first, opens MainActivity, and taps a like count so the app redirects to
 * LoginActivity. SMS codes are read back from StandInServerFixture after the fetch button starts
 * its countdown. Success means the activity finishes and UserSession holds the user. Failure means
 * the activity stays open, the session is null, and the latest toast carries the validation
 * message.
 */
package com.u17173.challenge.page.user.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.StandInServerFixture
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.user.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
class LoginTest {

    /**
     * Runs before every test so that liking a post requires login and the session starts empty.
     */
    @Before
    fun asAGuest() {
        LoginHelper.logout()
    }

    /** A guest likes a post on the home list: the login screen opens. */
    private fun openLoginFromTheProgram(): LoginActivity {
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        lateinit var list: RecyclerView
        // A local function reads the current list children on each call, so it sees items bound
        // after the list first appears.
        fun likeText(): TextView? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstNotNullOfOrNull { it.findViewById<TextView>(R.id.tvLikeCount) }
        assertTrue(AppDriver.waitUntil {
            // Assigns list inside the poll, because the list view may not exist until the home
            // feed is inflated.
            list = main.findViewById(android.R.id.list) ?: return@waitUntil false
            likeText() != null
        })
        likeText()!!.performClick()
        val login = AppDriver.followNext(main)!!
        assertTrue(login.javaClass.name, login is LoginActivity)
        return login as LoginActivity
    }

    /** Asks for an SMS code; returns once the button counts down (the app has the code's hash) and the code is sent. */
    private fun requestCode(login: Activity, mobile: String): String {
        login.findViewById<EditText>(R.id.etMobile).setText(mobile)
        val button = login.findViewById<TextView>(R.id.tvFetchCaptcha)
        button.performClick()
        // Requires both the button to be disabled and the fixture to have recorded a code, so the
        // code is known before it is typed in.
        assertTrue(AppDriver.waitUntil { !button.isEnabled && StandInServerFixture.lastSmsCode(mobile) != null })
        return StandInServerFixture.lastSmsCode(mobile)
    }

    @Test
    fun guestLogsInByMobileAndSmsCode() {
        val login = openLoginFromTheProgram()
        AppDriver.savePng(login, "login-mobile")
        login.findViewById<EditText>(R.id.etCaptcha).setText(requestCode(login, "13800000002"))
        login.findViewById<TextView>(R.id.btnLogin).performClick()
        assertTrue(AppDriver.waitUntil(20) { login.isFinishing })
        assertEquals("阿橙", UserSession.getUser()!!.nickname)
        assertEquals("1002", UserSession.getUserId())
    }

    @Test
    fun aWrongCodeIsRefused() {
        val login = openLoginFromTheProgram()
        // Chooses a code guaranteed to differ from the one sent: if the real code is "000000" it
        // types "111111", and otherwise "000000".
        val wrong = if (requestCode(login, "13800000001") == "000000") "111111" else "000000"
        login.findViewById<EditText>(R.id.etCaptcha).setText(wrong)
        login.findViewById<TextView>(R.id.btnLogin).performClick()
        // Waits out the budget of 3 without asserting; the next line checks that the activity did
        // not finish.
        AppDriver.waitUntil(3) { login.isFinishing }
        assertFalse(login.isFinishing)
        assertNull(UserSession.getUser())
    }

    @Test
    fun mobileAndCodeAreCheckedBeforeSending() {
        val login = openLoginFromTheProgram()
        login.findViewById<EditText>(R.id.etMobile).setText("1380000")
        login.findViewById<TextView>(R.id.tvFetchCaptcha).performClick()
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())
        login.findViewById<EditText>(R.id.etMobile).setText("13800000003")
        login.findViewById<TextView>(R.id.btnLogin).performClick()
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }

    @Test
    fun logsInWith17173AccountAndPasswordAfterTheCaptcha() {
        val login = openLoginFromTheProgram()
        // ivAccount switches the screen to the account and password form, which the header text
        // then confirms.
        login.findViewById<View>(R.id.ivAccount).performClick()
        assertTrue(AppDriver.visibleTexts(login).contains("17173账号登录"))
        login.findViewById<EditText>(R.id.etAccount).setText("xiaolu")
        login.findViewById<EditText>(R.id.etPassword).setText("654321")
        login.findViewById<View>(R.id.btnLogin).performClick()
        // A wrong password keeps the activity open and leaves the session empty.
        AppDriver.waitUntil(3) { login.isFinishing }
        assertFalse("a wrong password is refused", login.isFinishing)
        assertNull(UserSession.getUser())

        login.findViewById<EditText>(R.id.etPassword).setText("123456")
        login.findViewById<View>(R.id.btnLogin).performClick()
        // A budget of 20 allows for the slower login path after the captcha step.
        assertTrue(AppDriver.waitUntil(20) { login.isFinishing })
        assertEquals("小鹿", UserSession.getUser()!!.nickname)
    }
}
