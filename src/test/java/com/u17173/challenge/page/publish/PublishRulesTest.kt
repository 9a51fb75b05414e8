/*
 * Robolectric tests that drive the publish create screen through AppDriver helpers and check its
 * rules: challenge requirements, drafts, the title limit, link fallback, the mood and save
 * dialogs, theme tags and the media picker. Each test starts signed in on MainActivity, routes to
 * the create screen with AppRouter, waits with waitUntil for expected texts, then clicks views and
 * asserts on visible texts, toasts and whether a screen is finishing. Picker tests install a fake
 * media ContentProvider, open FileSelectActivity from the create screen and, for the preview, pass
 * the browser's result back to the picker by hand.
 */
package com.u17173.challenge.page.publish

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.data.model.PublishContentLinkModel
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.publish.create.PublishCreateActivity
import com.u17173.challenge.page.publish.create.a.TagView
import com.u17173.challenge.page.publish.create.component.link.AddLinkDialogFragment
import com.u17173.challenge.router.AppRouter
import com.vincent.fileselector.module.activity.FileSelectActivity
import com.vincent.fileselector.module.activity.ImageBrowserActivity
import com.yuruiyin.richeditor.RichEditText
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
import java.io.File
import org.robolectric.shadows.ShadowToast

/**
 * Runs on the JVM under Robolectric, with shadows standing in for the Android framework.
 */
@RunWith(RobolectricTestRunner::class)
class PublishRulesTest {

    private lateinit var main: Activity

    @Before
    fun signIn() {
        // Every test begins signed in to the same account with MainActivity launched.
        AppDriver.signIn("13800000001")
        main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
    }

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity)

    /**
     * The rich editor of a create screen, whose text and content blocks the tests set and read.
     */
    private fun editor(create: Activity) = create.findViewById<RichEditText>(R.id.richEditor)

    /** The create screen the app opens for a circle (a circle page's publish button), once its form is loaded. */
    private fun openCircle(circleId: String, circleTitle: String): PublishCreateActivity {
        // The router starts the screen; followNext returns the activity started from main, and the
        // !! fails the test if none was.
        AppRouter.PublishRouter.openPublish(circleId)
        val create = AppDriver.followNext(main)!! as PublishCreateActivity
        // Waits for the header naming the circle; on failure the message lists the visible texts.
        assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).contains("发布至-$circleTitle") })
        return create
    }

    @Test
    fun aChallengeThatRequiresAnImageRefusesATextOnlyPostWithTheRule() {
        // 挑战 203 「一张照片说说你的周末」: 必须有图，限参加一次 (seed.json)
        AppRouter.PublishRouter.openChallenge("203")
        // The challenge screen shows its rules once loaded, which proves its form arrived before
        // the text is typed.
        val create = AppDriver.followNext(main)!! as PublishCreateActivity
        assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).contains("必须有图、限参加一次") })
        editor(create).setText("周末去爬山了")
        create.findViewById<View>(R.id.tvPublish).performClick()
        // A text-only post is refused with a toast and the screen stays open.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast())
        assertFalse(create.isFinishing)
    }

    @Test
    fun anUnpublishedPostIsKeptAsADraftAndRestoredWhenThePublishScreenOpensAgain() {
        AppRouter.PublishRouter.openPublish("5")
        // The started Intent is taken directly so the same Intent can build the screen twice.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val first = Robolectric.buildActivity(PublishCreateActivity::class.java, intent).setup()
        assertTrue(AppDriver.waitUntil { texts(first.get()).contains("发布至-美食") })
        first.get().findViewById<EditText>(R.id.etTitle).setText("红烧肉")
        editor(first.get()).setText("先焯水再炒糖色")
        // Tearing the screen down without publishing is what must leave the draft behind.
        first.pause().stop().destroy()

        // A fresh instance from the same Intent must restore both the title and a content block
        // with the typed text.
        val again = Robolectric.buildActivity(PublishCreateActivity::class.java, intent).setup().get()
        assertTrue(AppDriver.waitUntil {
            again.findViewById<EditText>(R.id.etTitle).text.toString() == "红烧肉" &&
                editor(again).content.any { it.text == "先焯水再炒糖色" }
        })
    }

    @Test
    fun aTitleKeepsAtMostThirtyCharacters() {
        val create = openCircle("1", "王者荣耀")
        val title = create.findViewById<EditText>(R.id.etTitle)
        title.setText("一".repeat(40))
        // Forty characters are typed, thirty are kept, and a toast states the limit.
        assertEquals(30, title.text.length)
        assertEquals("标题最多30个字", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLinkThatFailsToParseIsStillAddedWithItsAddress() {
        val create = openCircle("1", "王者荣耀")
        create.findViewById<View>(R.id.ivAddLink).performClick()
        // The link dialog is added asynchronously, so the test waits for it in the fragment
        // manager.
        assertTrue(AppDriver.waitUntil { (create as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.any { it is AddLinkDialogFragment } })
        val dialog = (create as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .first { it is AddLinkDialogFragment } as AddLinkDialogFragment
        // The dialog's views live in its own window, not in the activity's.
        val root = dialog.dialog!!.window!!.decorView
        // The .invalid top-level domain never resolves, so parsing the link fails.
        root.findViewById<EditText>(R.id.etLink).setText("http://nosuchsite.invalid")
        root.findViewById<TextView>(R.id.tvAdd).performClick()
        assertTrue(AppDriver.waitUntil { editor(create).content.any { it.blockType == "link" } })
        val link = editor(create).content.first { it.blockType == "link" }.blockImageSpanObtainObject as PublishContentLinkModel
        assertEquals("http://nosuchsite.invalid", link.url)
        // A failed parse still adds the link, with its address kept and an empty title.
        assertEquals("", link.title)
    }

    @Test
    fun theMoodButtonOffersTheMoodsAndClosesOnceOneIsPicked() {
        val create = openCircle("1", "王者荣耀")
        create.findViewById<View>(R.id.ibtnMood).performClick()
        // The mood picker is an AlertDialog, so Robolectric can return the latest one.
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        val moods = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Waits until the dialog's list has laid out and bound its first row.
        assertTrue(AppDriver.waitUntil { moods.findViewHolderForAdapterPosition(0) != null })
        val first = moods.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("开心", first.findViewById<TextView>(R.id.tvMoodName).text.toString())
        first.performClick()
        assertTrue(AppDriver.waitUntil { !dialog.isShowing })
    }

    @Test
    fun tappingARecommendedThemeTakesItWithItsRulesAndTappingItAgainDropsIt() {
        val create = openCircle("4", "摄影")
        val themes = create.findViewById<ViewGroup>(R.id.flTheme)
        // Collects the theme row's children and takes the TagView whose title is the challenge
        // name.
        val tag = (0 until themes.childCount).map { themes.getChildAt(it) }
            .first { it is TagView && it.title == "一张照片说说你的周末" }
        tag.performClick()
        // Selecting the theme shows its rules; tapping again restores the default hint and
        // deselects the tag.
        assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).contains("必须有图、限参加一次") && tag.isSelected })
        tag.performClick()
        assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).contains("发布至相应的主题可获得积分") && !tag.isSelected })
    }

    @Test
    fun leavingWithTextAsksWhetherToSaveAndNotSavingCloses() {
        val create = openCircle("1", "王者荣耀")
        editor(create).setText("写了一半")
        create.onBackPressed()
        // Back with unsaved text must open the save prompt rather than finish.
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(create).toString(), dialog.findViewById<TextView>(R.id.tvOk).text == "保存")
        // Choosing not to save closes the prompt and finishes the screen.
        dialog.findViewById<TextView>(R.id.tvCancel).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(create.isFinishing)
    }

    /** The device's media store: one photo and one ten-second video. */
    class PhotoAndVideo : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            // Columns are file path, size in bytes and duration in milliseconds.
            val cursor = MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION))
            val photo = PublishTest.DevicePhotos.photos[0]
            // Image URIs return the first device photo with duration 0; any other URI returns
            // clip.mp4 of 2048 bytes and 10000 ms, which the picker shows as 00:10.
            if (uri.toString().contains("images")) cursor.addRow(arrayOf(photo.path, photo.length(), 0))
            else cursor.addRow(arrayOf(File(photo.parent, "clip.mp4").path, 2048, 10_000))
            return cursor
        }
        /**
         * The remaining operations do nothing and report no rows changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** The media picker a circle's (or [open]'s) create screen opens, with [media] as the device's media store, once its camera tile and two items show. */
    private fun openPicker(
        media: Class<out ContentProvider>,
        open: () -> Activity = { openCircle("1", "王者荣耀") },
    ): org.robolectric.android.controller.ActivityController<Activity> {
        // Registers the provider under the authority "media" so MediaStore queries reach it.
        Robolectric.setupContentProvider(media, "media")
        // Resets the static click throttle so the click that opens the picker is not dropped;
        // halving Long.MIN_VALUE keeps a current time minus this value within long range.
        time.util.ClickThrottle::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        val create = open()
        create.findViewById<View>(R.id.ivAddImageVideo).performClick()
        // A controller is returned so the test can drive and end the picker's lifecycle.
        val pickerScreen = AppDriver.followNextController(create)!!
        val grid = pickerScreen.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Three items means the camera tile plus the two media rows; position 2 must be bound
        // before cells are clicked.
        assertTrue(AppDriver.waitUntil { grid.adapter!!.itemCount == 3 && grid.findViewHolderForAdapterPosition(2) != null })
        return pickerScreen
    }

    /** Checks the photo (position 1), then the video (position 2) of the picker, which keeps the photo alone; then closes it. */
    private fun assertRefusesTheVideoOnceThePhotoIsChecked(pickerScreen: org.robolectric.android.controller.ActivityController<Activity>) {
        val picker = pickerScreen.get() as FileSelectActivity
        val grid = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Clicks the check area of the grid cell at the given adapter position.
        fun check(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.flSelectImage).performClick()
        check(1)
        // 完成(1) is the done button counting one selection.
        assertTrue(texts(picker).toString(), AppDriver.waitUntil { texts(picker).contains("完成(1)") })
        check(2)
        // Checking the video after the photo is refused with a toast and the count stays at one.
        assertTrue(AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "不能同时选择图片和视频" })
        assertTrue(texts(picker).toString(), texts(picker).contains("完成(1)"))
        // The picker is torn down so later tests start clean.
        pickerScreen.pause().stop().destroy()
    }

    @Test
    fun theMediaPickerRefusesAVideoOnceAPhotoIsChecked() {
        // the camera tile, then the photo and the video (it shows its length)
        val pickerScreen = openPicker(PhotoAndVideo::class.java)
        // The video cell shows its length, 10000 ms as 00:10.
        assertTrue(texts(pickerScreen.get()).toString(), texts(pickerScreen.get()).contains("00:10"))
        assertRefusesTheVideoOnceThePhotoIsChecked(pickerScreen)
    }

    @Test
    fun aVideoPickedAloneComesBackWithItsLength() {
        val pickerScreen = openPicker(PhotoAndVideo::class.java)
        val picker = pickerScreen.get() as FileSelectActivity
        val grid = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Position 2 is the video, checked on its own.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.flSelectImage).performClick()
        assertTrue(texts(picker).toString(), AppDriver.waitUntil { texts(picker).contains("完成(1)") })
        picker.findViewById<View>(R.id.tvOk).performClick()
        // Reads the videos from the picker's result Intent, whose durations are checked as Long
        // values.
        val videos = com.vincent.fileselector.FileSelector.getSelectedVideos(shadowOf(picker).resultIntent)
        assertEquals(listOf(10_000L), videos.map { it.duration })
        pickerScreen.pause().stop().destroy()
    }

    @Test
    fun aPhotoOnlyChallengesPickerRefusesAVideoOnceAPhotoIsChecked() {
        // 挑战 203 「一张照片说说你的周末」 takes photos only: its picker still lists the video, but won't mix it with a photo
        val pickerScreen = openPicker(PhotoAndVideo::class.java) {
            AppRouter.PublishRouter.openChallenge("203")
            val create = AppDriver.followNext(main)!!
            assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).contains("必须有图、限参加一次") })
            create
        }
        assertRefusesTheVideoOnceThePhotoIsChecked(pickerScreen)
    }

    @Test
    fun aPhotoCheckedInThePreviewComesBackCheckedInThePicker() {
        // Uses the DevicePhotos provider, whose second photo sits at position 2 after the camera
        // tile.
        val pickerScreen = openPicker(PublishTest.DevicePhotos::class.java)
        val picker = pickerScreen.get() as FileSelectActivity
        val grid = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // tapping the second photo opens the preview on it
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val browserScreen = AppDriver.followNextController(picker)!!
        val browser = browserScreen.get() as ImageBrowserActivity
        // The preview opens on the second of two photos, so it shows 2/2.
        assertTrue(texts(browser).toString(), texts(browser).containsAll(listOf("2/2", "完成")))
        val check = browser.findViewById<View>(R.id.tvCheck)
        assertFalse(check.isSelected)
        check.performClick()
        assertTrue(texts(browser).toString(), AppDriver.waitUntil { check.isSelected && texts(browser).contains("完成(1)") })
        browser.findViewById<View>(R.id.tvOk).performClick()
        assertTrue(browser.isFinishing)
        val browsed = shadowOf(browser)
        // Robolectric does not deliver results by itself, so the browser's code and Intent are
        // handed to the picker against the Intent it started.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, browsed.resultCode, browsed.resultIntent)
        browserScreen.pause().stop().destroy()
        // The cell's check box shows the selection number, so 1 means the photo was checked first.
        val checkedPhoto = { grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.cbx).text.toString() }
        assertTrue(texts(picker).toString(), AppDriver.waitUntil { texts(picker).contains("完成(1)") && checkedPhoto() == "1" })
        pickerScreen.pause().stop().destroy()
    }
}
