/*
 * Drives the edit-profile screen under Robolectric. Each test starts as a guest and signs in with
 * its own mobile number. openModifyProfile follows the real navigation from the main screen's
 * sixth tab through settings to the edit screen. The helpers turn, wheels and submitOf reach into
 * the region picker dialog by view type and text rather than by id. One test fills every field,
 * picks an avatar and a cropped cover, and checks that both the session user and the user
 * service's current user hold the saved values. The other feeds invalid input step by step and
 * checks that each save is refused with a toast and nothing is stored.
 */
package com.u17173.challenge.page.user.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.publish.PublishTest
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.login.LoginHelper
import com.u17173.challenge.page.user.profile.gender.SelectGenderDialogFragment
import com.u17173.challenge.page.user.settings.UserSettingsActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UserModifyProfileTest {

    @Before
    fun asAGuest() {
        // Starts every test signed out, so a session left by an earlier test does not carry over
        // into the sign-in below.
        LoginHelper.logout()
    }

    /** Signs in as a user of its own, opens the mine tab, its settings, then 个人资料 (the edit-profile screen). */
    private fun openModifyProfile(mobile: String): UserModifyProfileActivity {
        AppDriver.signIn(mobile)
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // Child 5 of llTabs is the mine tab; its settings entry is not there at once, so the next
        // line polls for vgSetting before clicking it.
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(5).performClick()
        assertTrue(AppDriver.waitUntil { main.findViewById<View>(R.id.vgSetting) != null })
        main.findViewById<View>(R.id.vgSetting).performClick()
        // followNext returns the activity the click started, or null; the !! fails the test here
        // if settings never opened.
        val settings = AppDriver.followNext(main)!!
        assertTrue(settings.javaClass.name, settings is UserSettingsActivity)
        settings.findViewById<View>(R.id.btnModifyProfile).performClick()
        val modify = AppDriver.followNext(settings)
        // The class name is the failure message, so a wrong screen reports which activity opened
        // instead.
        assertTrue(modify?.javaClass?.name, modify is UserModifyProfileActivity)
        return modify as UserModifyProfileActivity
    }

    /** Turns a wheel of the region picker to the item at [index], as a fling would (its listener told). */
    private fun turn(wheel: NumberPicker, index: Int) {
        // setValueInternal is private to NumberPicker; calling it by reflection with true as the
        // second argument moves the wheel and calls its OnValueChangeListener, which the public
        // setValue does not do.
        val setValue = NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
        setValue.isAccessible = true
        setValue.invoke(wheel, index, true)
    }

    /**
     * Collects the NumberPickers under root depth first, in child order; for the region picker the
     * first is the province wheel and the second the city wheel, which the destructuring below
     * depends on. A non-group view that is not a picker yields an empty list.
     */
    private fun wheels(root: View): List<NumberPicker> =
        if (root is NumberPicker) listOf(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { wheels(g.getChildAt(it)) } } ?: emptyList()

    /** The picker's 确定. */
    private fun submitOf(v: View): TextView? = if (v is TextView && v.text == "确定") v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { submitOf(g.getChildAt(it)) } }

    @Test
    fun editsAvatarNicknameGenderRegionIntroAndLiveRoomAndSavesThem() {
        // Registers the device-photos provider under the media authority, so the avatar and cover
        // pickers later in this test find images to pick.
        Robolectric.setupContentProvider(PublishTest.DevicePhotos::class.java, "media")
        val modify = openModifyProfile("13900000031")
        assertEquals("用户0031", modify.findViewById<EditText>(R.id.etNickname).text.toString())
        // the profile was filled once, as the fill page does it; an edit keeps it filled
        DataManager.getInstance().userService.updateUserProfile("用户0031", "0", "", true).blockingFirst()
        // 请选择 shows while no region is set.
        assertEquals("请选择", modify.findViewById<TextView>(R.id.tvAddress).text.toString())

        modify.findViewById<EditText>(R.id.etNickname).setText("改过的名字")
        modify.findViewById<View>(R.id.tvGender).performClick()
        // Idles the main looper so the gender dialog fragment is added before it is searched for
        // among the fragments.
        shadowOf(Looper.getMainLooper()).idle()
        modify.supportFragmentManager.fragments.filterIsInstance<SelectGenderDialogFragment>().first()
            .requireView().findViewById<View>(R.id.tvMale).performClick()

        modify.findViewById<View>(R.id.tvAddress).performClick()
        // the picker may open under the 资料达人 achievement that the filled profile earned, so it is looked up by its wheels
        val shownPicker = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && wheels(it.window!!.decorView).size == 2 } }
        assertTrue(AppDriver.waitUntil { shownPicker() != null })
        val picker = shownPicker()!!
        val (provinces, cities) = wheels(picker.window!!.decorView)
        // The province is turned first so that the city wheel, read next, holds that province's
        // cities: province index 2 then city index 1 give 广东省 and 深圳市.
        turn(provinces, 2)
        turn(cities, 1)
        // displayedValues is indexed by the wheel's value, so this reads the label the city wheel
        // now shows.
        assertEquals("深圳市", cities.displayedValues[cities.value])
        submitOf(picker.window!!.decorView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Province and city are joined by one space in the address text.
        assertEquals("广东省 深圳市", modify.findViewById<TextView>(R.id.tvAddress).text.toString())

        modify.findViewById<EditText>(R.id.etIntro).setText("每天来看看")
        // Choosing douyu makes the room number below the live code; the saved user must show
        // liveType douyu and liveCode 8888.
        modify.findViewById<View>(R.id.ivDouyu).performClick()
        modify.findViewById<EditText>(R.id.etRoomNum).setText("8888")
        // the media picker last: the dialogs open on the resumed page, which the finished picker stays as here
        ProfileFillTest.pickAvatar(modify)
        // the cover: picked, then cropped to the cover's shape
        ProfileFillTest.pickAvatar(modify, R.id.ivCover)
        // Picking the cover starts a crop activity for result; the test launches that intent
        // itself and hands its result code and data back, as the system would on return.
        val crop = shadowOf(modify).nextStartedActivityForResult
        val cropped = shadowOf(AppDriver.launch(crop.intent))
        shadowOf(modify).receiveResult(crop.intent, cropped.resultCode, cropped.resultIntent)
        assertTrue(modify.coverPath, modify.coverPath.endsWith("crop.png"))
        // Saves a screenshot of the filled form.
        AppDriver.savePng(modify, "profile-modify")

        modify.findViewById<View>(R.id.btnModify).performClick()
        // The test waits for the screen to finish before reading the toast.
        assertTrue(AppDriver.waitUntil { modify.isFinishing })
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // The in-memory session user and the user service's current user must agree, so every
        // field is checked on both.
        for (user in listOf(UserSession.getUser()!!, DataManager.getInstance().userService.getCurrentUser().blockingFirst())) {
            assertEquals("改过的名字", user.nickname)
            assertEquals("1", user.gender)
            assertEquals("每天来看看", user.intro)
            // 440300 is the city id expected for the region picked above.
            assertEquals("440300", user.address.cityId)
            assertEquals("douyu", user.live.liveType)
            assertEquals("8888", user.live.liveCode)
            // The avatar must end up as a path with /uploads/, while the cover keeps its crop.png
            // name.
            assertTrue(user.avatar, user.avatar.contains("/uploads/"))
            assertTrue(user.cover, user.cover.endsWith("crop.png"))
            assertTrue(user.userProfileHasFilled)
        }
    }

    @Test
    fun isNotSavedUntilNicknameIntroAndLiveRoomAreRight() {
        val modify = openModifyProfile("13900000032")
        val save = modify.findViewById<View>(R.id.btnModify)
        val nickname = modify.findViewById<EditText>(R.id.etNickname)
        val intro = modify.findViewById<EditText>(R.id.etIntro)
        // Each pair is an edit and the toast expected after saving. The edits build on each other:
        // a nickname of two spaces, then one character, then 改名 with a 41-character intro, then a
        // three-line intro, then an empty intro with huya chosen and no room number.
        val refusals = listOf(
            { nickname.setText("  ") } to "请先设置昵称",
            { nickname.setText("改") } to "昵称长度2-12个字哦",
            { nickname.setText("改名"); intro.setText("很".repeat(41)) } to "签名不能大于40个字哦",
            { intro.setText("一\n二\n三") } to "签名不能大于2行哦",
            { intro.setText(""); modify.findViewById<View>(R.id.ivHuya).performClick() } to "请填写房间号")
        // Each edit keeps the fields fixed by earlier entries valid, so the toast names only the
        // field just broken.
        for ((edit, toast) in refusals) {
            edit()
            save.performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // A short wait on a condition that never holds, giving any pending save time to run before
        // checking that nothing was saved.
        AppDriver.waitUntil(1) { false }
        assertFalse(modify.isFinishing)
        // The user service still returns the original nickname, so none of the refused saves
        // reached it.
        assertEquals("用户0032", DataManager.getInstance().userService.getCurrentUser().blockingFirst().nickname)
    }
}
