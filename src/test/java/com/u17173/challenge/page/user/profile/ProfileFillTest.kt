/*
 * Tests the profile fill that a newly registered mobile reaches after SMS login, and the nickname
 * checks that block saving. newUserLogsIn walks from a guest's like on the feed through
 * LoginActivity to UserProfileActivity. pickGender goes through SelectGenderDialogFragment, idling
 * the main looper around each click. pickAvatar runs the FileSelectActivity picker and hands its
 * result back to the profile. Saving is checked both in UserSession and in the user record that
 * DataManager serves.
 */
package com.u17173.challenge.page.user.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.StandInServerFixture
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.publish.PublishTest
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.login.LoginActivity
import com.u17173.challenge.page.user.login.LoginHelper
import com.u17173.challenge.page.user.profile.gender.SelectGenderDialogFragment
import com.vincent.fileselector.module.activity.FileSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileFillTest {

    @Before
    fun asAGuest() {
        LoginHelper.logout()
    }

    /** A guest likes a post on the home list, logs in by SMS code with a mobile never seen: the profile fill opens. */
    private fun newUserLogsIn(mobile: String): UserProfileActivity {
        // Same guest path as the login tests; a mobile the server has never seen leads to the
        // profile fill instead of a finished login.
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        lateinit var list: RecyclerView
        fun likeText(): TextView? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstNotNullOfOrNull { it.findViewById<TextView>(R.id.tvLikeCount) }
        assertTrue(AppDriver.waitUntil {
            list = main.findViewById(android.R.id.list) ?: return@waitUntil false
            likeText() != null
        })
        likeText()!!.performClick()
        val login = AppDriver.followNext(main) as LoginActivity
        login.findViewById<EditText>(R.id.etMobile).setText(mobile)
        val button = login.findViewById<TextView>(R.id.tvFetchCaptcha)
        button.performClick()
        // The code can only be read from the fixture after it is sent, and the disabled button
        // shows that the countdown has started.
        assertTrue(AppDriver.waitUntil { !button.isEnabled && StandInServerFixture.lastSmsCode(mobile) != null })
        login.findViewById<EditText>(R.id.etCaptcha).setText(StandInServerFixture.lastSmsCode(mobile))
        login.findViewById<TextView>(R.id.btnLogin).performClick()
        // A budget of 20 covers the login round trip before the profile activity starts.
        val profile = AppDriver.followNext(login, 20)
        assertTrue(profile?.javaClass?.name, profile is UserProfileActivity)
        return profile as UserProfileActivity
    }

    /**
     * pickAvatar is internal so other tests can reuse it. Half of Long.MIN_VALUE lies far in the
     * past while leaving headroom, so a difference such as now minus it cannot wrap as it could
     * from Long.MIN_VALUE itself.
     */
    companion object {
        /** Taps the avatar (or the view [id]) of [profile], picks the first device photo in the media picker and hands the result back. */
        internal fun pickAvatar(profile: Activity, id: Int = R.id.ivAvatar) {
            // the picker ignores a click too soon after the last one; its static last-click time outlives a test's clock
            time.util.ClickThrottle::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
            profile.findViewById<View>(id).performClick()
            // The picker is taken as a controller so the test can finish its lifecycle itself,
            // since Robolectric does not drive started activities.
            val pickerScreen = AppDriver.followNextController(profile)!!
            val picker = pickerScreen.get()
            assertTrue(picker.javaClass.name, picker is FileSelectActivity)
            lateinit var grid: RecyclerView
            assertTrue(AppDriver.visibleTexts(picker).toString(), AppDriver.waitUntil {
                grid = picker.findViewById(R.id.recyclerView) ?: return@waitUntil false
                // Waits until the adapter holds 2 items and position 0 is bound, so the first
                // photo cell can be clicked.
                grid.adapter?.itemCount == 2 && grid.findViewHolderForAdapterPosition(0) != null
            })
            grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.flSelectImage).performClick()
            // tvOk enables only once a photo is selected.
            assertTrue(AppDriver.waitUntil { picker.findViewById<View>(R.id.tvOk).isEnabled })
            picker.findViewById<View>(R.id.tvOk).performClick()
            val picked = shadowOf(picker)
            // Robolectric does not deliver results, so the picker's resultCode and intent are
            // passed to the profile as the answer to its pending startActivityForResult.
            shadowOf(profile).receiveResult(shadowOf(profile).nextStartedActivityForResult.intent, picked.resultCode, picked.resultIntent)
            // Ends the picker so it does not linger into later tests.
            pickerScreen.pause().stop().destroy()
        }
    }

    private fun pickGender(profile: FragmentActivity, id: Int) {
        profile.findViewById<View>(R.id.tvSelectGender).performClick()
        // Idling lets the dialog fragment commit before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The click on the next line throws if the dialog has not been added.
        val dialog = profile.supportFragmentManager.fragments.filterIsInstance<SelectGenderDialogFragment>().first()
        dialog.requireView().findViewById<View>(id).performClick()
        // Idling again lets the dialog's choice reach tvGender before it is asserted.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewUserFillsTheProfileAfterSmsLoginAndItIsSaved() {
        // Registers the DevicePhotos provider under the "media" authority so the picker has device
        // photos to list.
        Robolectric.setupContentProvider(PublishTest.DevicePhotos::class.java, "media")
        val profile = newUserLogsIn("13900000011")
        assertFalse(UserSession.getUser()!!.userProfileHasFilled)
        // opened to fill the profile: it starts from the user's own and can be left
        assertEquals("用户0011", profile.findViewById<EditText>(R.id.etNickname).text.toString())
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.ivToolbarBack).visibility)
        AppDriver.savePng(profile, "profile-fill")

        pickGender(profile, R.id.tvFemale)
        assertTrue(profile.findViewById<TextView>(R.id.tvGender).text.toString().contains("女"))
        pickAvatar(profile)
        profile.findViewById<EditText>(R.id.etNickname).setText("新来的")
        // The avatar must be loaded before finishing, or the saved avatar would lack the uploads
        // path checked below.
        assertTrue(profile.isAvatarLoaded)
        assertFalse(profile.isFinishing)

        profile.findViewById<View>(R.id.btnFinish).performClick()
        assertTrue(AppDriver.waitUntil { profile.isFinishing })
        for (user in listOf(UserSession.getUser()!!, DataManager.getInstance().userService.getCurrentUser().blockingFirst())) {
            assertEquals("新来的", user.nickname)
            // Choosing tvFemale is stored as gender "0".
            assertEquals("0", user.gender)
            assertTrue(user.userProfileHasFilled)
            assertTrue(user.avatar, user.avatar.contains("/uploads/"))
        }
    }

    @Test
    fun theProfileIsNotSavedUntilTheNicknameIsRight() {
        val profile = newUserLogsIn("13900000012")
        val finish = profile.findViewById<View>(R.id.btnFinish)
        // An empty nickname gives the toast "请先设置昵称"; a one-character nickname then gives the
        // length toast, since 2 to 12 characters are required.
        profile.findViewById<EditText>(R.id.etNickname).setText("")
        finish.performClick()
        assertEquals("请先设置昵称", ShadowToast.getTextOfLatestToast())
        profile.findViewById<EditText>(R.id.etNickname).setText("新")
        finish.performClick()
        // After both refusals the activity is still open and the profile is not marked as filled.
        assertEquals("昵称长度2-12个字哦", ShadowToast.getTextOfLatestToast())
        assertFalse(profile.isFinishing)
        assertFalse(UserSession.getUser()!!.userProfileHasFilled)
    }
}
