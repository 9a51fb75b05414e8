/*
 * Covers account flows through the screens: binding and changing the mobile, changing the
 * password, refusing a short or taken mobile, binding Weixin, and a Weibo sign-in that ends in a
 * mobile bind. The session is logged out before every test, and the flows start from mobiles made
 * by newMobile. SMS codes are read back from StandInServerFixture instead of being typed by hand.
 * Each followNext result is cast to the screen it must be, so landing on any other screen fails
 * with ClassCastException.
 */
package com.u17173.challenge.page.user.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evnolin.android.component.passport.data.PassportDataManager
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.StandInServerFixture
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.account.mobile.bind.MobileBindActivity
import com.u17173.challenge.page.user.account.mobile.modify.MobileModifyActivity
import com.u17173.challenge.page.user.account.mobile.verification.MobileVerificationActivity
import com.u17173.challenge.page.user.account.password.UserPasswordModifyActivity
import com.u17173.challenge.page.user.login.LoginActivity
import com.u17173.challenge.page.user.login.LoginHelper
import com.u17173.challenge.page.user.profile.UserProfileActivity
import com.u17173.challenge.page.user.settings.UserSettingsActivity
import com.u17173.challenge.util.MobileMasker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Each test signs up its own user (a mobile no other test uses), so the Store's seeded users stay as they were. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {

    @Before
    fun asAGuest() {
        LoginHelper.logout()
    }

    /**
     * nanoTime/1000 is microseconds, and % 100000000 keeps at most 8 digits, padded with zeros.
     * For example, 123456789012345 ns becomes 56789012, giving 13756789012.
     */
    private fun newMobile(): String = "137" + (System.nanoTime() / 1000 % 100000000).toString().padStart(8, '0')

    /** MainActivity → 我的 tab → settings → 账号与绑定: the account manager, once it shows the user's mobile entry. */
    private fun openAccountManager(): UserAccountManagerActivity {
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // The child at index 5 of llTabs is tapped. The settings entry is tapped only once it is
        // shown.
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(5).performClick()
        assertTrue(AppDriver.waitUntil { main.findViewById<View>(R.id.vgSetting)?.isShown == true })
        main.findViewById<View>(R.id.vgSetting).performClick()
        val settings = AppDriver.followNext(main) as UserSettingsActivity
        settings.findViewById<View>(R.id.btnModifyAccount).performClick()
        val manager = AppDriver.followNext(settings) as UserAccountManagerActivity
        // The manager is returned only once tvInfo holds text, so later comparisons see loaded
        // data, not an empty label.
        assertTrue(AppDriver.waitUntil { mobileInfo(manager).isNotEmpty() })
        return manager
    }

    private fun mobileInfo(manager: Activity) =
        manager.findViewById<View>(R.id.btnMobile).findViewById<TextView>(R.id.tvInfo).text.toString()

    private fun confirmDialog(message: String) {
        // The latest dialog must be an androidx AlertDialog. Its message must match exactly before
        // the positive button is pressed.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Taps 获取验证码 (the captcha passes) and returns the SMS code, once the page has its hash (the countdown runs). */
    private fun fetchCode(page: Activity, mobile: String): String {
        val button = page.findViewById<TextView>(R.id.tvFetchCaptcha)
        button.performClick()
        // Two conditions must hold: the disabled button shows the countdown has started, and a
        // code must be on record for this mobile.
        assertTrue(AppDriver.waitUntil { !button.isEnabled && smsCode(mobile) != null })
        return smsCode(mobile)!!
    }

    /** The SMS code last sent to the mobile, or null. */
    private fun smsCode(mobile: String): String? = runCatching { StandInServerFixture.lastSmsCode(mobile) }.getOrNull()

    /**
     * Always returns a six-digit code different from the real one. If the real code is 000000, it
     * returns 111111.
     */
    private fun wrongCode(code: String) = if (code == "000000") "111111" else "000000"

    /** The signed-in user's mobile is unbound first (through the passport service), as after a third-party sign-up. */
    private fun signInWithoutMobile(mobile: String) {
        AppDriver.signIn(mobile)
        // The unbind runs on the server in three steps: load the user by access token, request the
        // unbind captcha, then unbind with the last SMS code sent to that mobile.
        val passport = PassportDataManager.getInstance().passportService
        val user = passport.getUserInfo(UserSession.getAccessToken()).blockingFirst()
        passport.getUnbindMobileCaptcha(user.uid, user.domain, "", "", "", "").blockingFirst()
        passport.unbindMobile(user.uid, user.domain, mobile, StandInServerFixture.lastSmsCode(mobile), "").blockingFirst()
        // The session's user gets a null mobile too, so the local copy agrees with the server
        // after the unbind.
        UserSession.getUser()!!.mobile = null
    }

    @Test
    fun bindsAMobileWithTheSmsCodeAndSeesItOnTheAccountManager() {
        signInWithoutMobile(newMobile())
        val manager = openAccountManager()
        assertEquals("绑定手机号", mobileInfo(manager))
        manager.findViewById<View>(R.id.btnMobile).performClick()
        val bind = AppDriver.followNext(manager) as MobileBindActivity
        val mobile = newMobile()
        bind.findViewById<EditText>(R.id.etMobile).setText(mobile)
        val code = fetchCode(bind, mobile)
        val confirm = bind.findViewById<View>(R.id.btnConfirm)
        bind.findViewById<EditText>(R.id.etCaptcha).setText(wrongCode(code))
        // A wrong code leaves confirm disabled, and the right code enables it, all without
        // tapping.
        assertFalse("a wrong code can't be confirmed", confirm.isEnabled)
        bind.findViewById<EditText>(R.id.etCaptcha).setText(code)
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        assertTrue(AppDriver.waitUntil { bind.isFinishing })
        assertTrue(AppDriver.waitUntil { mobileInfo(manager) == MobileMasker.mask(mobile) })
        AppDriver.savePng(manager, "account-manager")
    }

    @Test
    fun modifiesTheMobileAfterVerifyingTheOldOne() {
        val old = newMobile()
        AppDriver.signIn(old)
        val manager = openAccountManager()
        assertEquals(MobileMasker.mask(old), mobileInfo(manager))
        manager.findViewById<View>(R.id.btnMobile).performClick()
        // For a user who already has a mobile, tapping the entry first asks for confirmation, and
        // only then opens verification of the old number.
        confirmDialog("是否要修改手机号？")
        val verify = AppDriver.followNext(manager) as MobileVerificationActivity
        assertTrue(AppDriver.visibleTexts(verify).contains(MobileMasker.mask(old)))
        verify.findViewById<EditText>(R.id.etCaptcha).setText(fetchCode(verify, old))
        verify.findViewById<View>(R.id.btnConfirm).performClick()
        val modify = AppDriver.followNext(verify) as MobileModifyActivity
        val mobile = newMobile()
        modify.findViewById<EditText>(R.id.etMobile).setText(mobile)
        modify.findViewById<EditText>(R.id.etCaptcha).setText(fetchCode(modify, mobile))
        modify.findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(AppDriver.waitUntil { modify.isFinishing })
        assertTrue(AppDriver.waitUntil { mobileInfo(manager) == MobileMasker.mask(mobile) })
    }

    /** Verifies the mobile by SMS code and sets [password] on the password page; returns that page once it answered. */
    private fun modifyPassword(mobile: String, password: String): UserPasswordModifyActivity {
        AppDriver.signIn(mobile)
        val manager = openAccountManager()
        manager.findViewById<View>(R.id.btnPassword).performClick()
        val verify = AppDriver.followNext(manager) as MobileVerificationActivity
        verify.findViewById<EditText>(R.id.etCaptcha).setText(fetchCode(verify, mobile))
        verify.findViewById<View>(R.id.btnConfirm).performClick()
        val page = AppDriver.followNext(verify) as UserPasswordModifyActivity
        page.findViewById<EditText>(R.id.etPassword).setText(password)
        page.findViewById<View>(R.id.btnConfirm).performClick()
        // The result of the wait is ignored. The page is returned either way, open or finishing,
        // and callers check isFinishing themselves.
        AppDriver.waitUntil(5) { page.isFinishing }
        return page
    }

    /** The login screen's 17173 account tab: logs in with the mobile as account; true if the screen closed (logged in). */
    private fun logsIn(account: String, password: String): Boolean {
        // Logging out first means the login screen starts without a session, so closing it can
        // only mean this login worked.
        LoginHelper.logout()
        val login = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        login.findViewById<View>(R.id.ivAccount).performClick()
        login.findViewById<EditText>(R.id.etAccount).setText(account)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<View>(R.id.btnLogin).performClick()
        // Returns true only if the screen finishes within the limit of 5.
        return AppDriver.waitUntil(5) { login.isFinishing }
    }

    @Test
    fun modifiesThePasswordAndLogsInWithTheNewOne() {
        val mobile = newMobile()
        val page = modifyPassword(mobile, "abc12345")
        assertTrue(page.isFinishing)
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        assertTrue(logsIn(mobile, "abc12345"))
        assertEquals(mobile, UserSession.getUser()!!.mobile)
    }

    @Test
    fun aPasswordOutsideSixToSixteenCharactersIsRefused() {
        val mobile = newMobile()
        val page = modifyPassword(mobile, "abc")
        // A three-character password leaves the page open, and logging in with it afterwards also
        // fails.
        assertFalse(page.isFinishing)
        assertFalse(logsIn(mobile, "abc"))
    }

    @Test
    fun aMobileBoundToAnotherAccountCantBeBound() {
        signInWithoutMobile(newMobile())
        val manager = openAccountManager()
        manager.findViewById<View>(R.id.btnMobile).performClick()
        val bind = AppDriver.followNext(manager) as MobileBindActivity
        // Seven digits are refused on the device with a toast.
        bind.findViewById<EditText>(R.id.etMobile).setText("1380000")
        bind.findViewById<TextView>(R.id.tvFetchCaptcha).performClick()
        assertEquals("手机号必须为11位", ShadowToast.getTextOfLatestToast())
        // 13800000001 is 小鹿's (seed.json): no code is sent for it
        val before = smsCode("13800000001")
        bind.findViewById<EditText>(R.id.etMobile).setText("13800000001")
        bind.findViewById<TextView>(R.id.tvFetchCaptcha).performClick()
        AppDriver.waitUntil(2) { smsCode("13800000001") != before }
        assertEquals(before, smsCode("13800000001"))
        // Without a code, confirm stays disabled.
        assertFalse(bind.findViewById<View>(R.id.btnConfirm).isEnabled)
    }

    @Test
    fun bindsAndUnbindsWeixinThroughThePlatformsAuthorization() {
        AppDriver.signIn(newMobile())
        val manager = openAccountManager()
        // The presenter's current user is read directly to watch isBindWeixin change after each
        // confirmation.
        val presenter = manager.presenter!!
        assertFalse(presenter.getCurrentUser()!!.isBindWeixin)
        manager.findViewById<View>(R.id.btnWeixin).performClick()
        confirmDialog("是否要绑定微信？")
        assertTrue(AppDriver.waitUntil { presenter.getCurrentUser()!!.isBindWeixin })
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        manager.findViewById<View>(R.id.btnWeixin).performClick()
        confirmDialog("是否要解除微信绑定？")
        assertTrue(AppDriver.waitUntil { !presenter.getCurrentUser()!!.isBindWeixin })
        // the server kept both: a fresh load shows it unbound
        val user = PassportDataManager.getInstance().passportService.getUserInfo(UserSession.getAccessToken()).blockingFirst()
        assertFalse(user.isBindWeixin)
    }

    @Test
    fun aWeiboSignInWithoutAccountBindsAMobileThenGoesOnAsLoginHelperSays() {
        val login = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        login.findViewById<View>(R.id.iconWeibo).performClick()
        // A Weibo sign-in with no linked account goes straight to the mobile bind screen.
        val bind = AppDriver.followNext(login) as MobileBindActivity
        val mobile = newMobile()
        bind.findViewById<EditText>(R.id.etMobile).setText(mobile)
        bind.findViewById<EditText>(R.id.etCaptcha).setText(fetchCode(bind, mobile))
        bind.findViewById<View>(R.id.btnConfirm).performClick()
        // a new user: LoginHelper goes on to the profile fill
        assertTrue(AppDriver.followNext(bind) is UserProfileActivity)
        assertEquals(mobile, UserSession.getUser()!!.mobile)
        val passport = PassportDataManager.getInstance().passportService
        // The server's copy of the user must show Weibo bound after the sign-in.
        assertTrue(passport.getUserInfo(UserSession.getAccessToken()).blockingFirst().isBindWeibo)
        // the Weibo account is this device's: unbind it again for the other tests
        passport.unbindThird("weibo").blockingFirst()
    }
}
