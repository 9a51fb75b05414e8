/*
 * Covers the main publish path, from the publish tab through circle choice, media picking and
 * posting to the home feed, plus choosing a theme from the create screen. DevicePhotos answers
 * MediaStore queries with two small JPEGs written into the cache directory on first use;
 * PublishRulesTest reuses these photos. The long test hands the picker's result back to the create
 * screen by hand and checks that the editor gained two image blocks. It then publishes and waits
 * on PublishManager before relaunching main to find the post.
 */
package com.u17173.challenge.page.publish

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.publish.circle.PickCircleActivity
import com.u17173.challenge.page.publish.create.PublishCreateActivity
import com.u17173.challenge.page.publish.theme.ChooseThemeActivity
import com.u17173.challenge.publish.PublishManager
import com.u17173.challenge.router.AppRouter
import com.vincent.fileselector.module.activity.FileSelectActivity
import com.yuruiyin.richeditor.RichEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PublishTest {

    /** The device's media store: two photos on the device, no videos. */
    class DevicePhotos : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE))
            // Only image URIs get rows; any other query, videos included, gets an empty cursor
            // with the same two columns.
            if (uri.toString().contains("images")) photos.forEach { cursor.addRow(arrayOf(it.path, it.length())) }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Built once per run: two 80×60 JPEGs, red then blue, named photo0.jpg and photo1.jpg
             * after their index.
             */
            val photos: List<File> by lazy {
                listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
                    File(RuntimeEnvironment.getApplication().cacheDir, "photo$i.jpg").apply {
                        val bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                        // use closes the stream even if compress throws; 90 is the JPEG quality.
                        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    }
                }
            }
        }
    }

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity)

    @Test
    fun publishTabPostsATextWithTwoPickedImagesIntoACircleAndTheHomeFeedShowsIt() {
        Robolectric.setupContentProvider(DevicePhotos::class.java, "media")
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // Tab index 2 opens the circle picker rather than a create screen.
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(2).performClick()

        // 选择圈子
        val pick = AppDriver.followNext(main)!!
        assertTrue(pick.javaClass.name, pick is PickCircleActivity)
        val circles = pick.findViewById<RecyclerView>(R.id.recyclerView)
        // Clicking position 1 must open the 王者荣耀 create screen, as the header check after it
        // confirms.
        assertTrue(texts(pick).toString(), AppDriver.waitUntil { texts(pick).containsAll(listOf("我的订阅", "王者荣耀")) && circles.findViewHolderForAdapterPosition(1) != null })
        circles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val create = AppDriver.followNext(pick)!! as PublishCreateActivity
        assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).contains("发布至-王者荣耀") })

        create.findViewById<EditText>(R.id.etTitle).setText("周末开黑")
        create.findViewById<RichEditText>(R.id.richEditor).setText("今晚五排，来人")

        // 媒体选择：拍摄入口之后是两张图，勾选两张
        time.util.ClickThrottle::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        create.findViewById<android.view.View>(R.id.ivAddImageVideo).performClick()
        val pickerScreen = AppDriver.followNextController(create)!!
        val picker = pickerScreen.get()
        assertTrue(picker.javaClass.name, picker is FileSelectActivity)
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // The camera tile is at 0 and the two photos are at 1 and 2.
        assertTrue(AppDriver.waitUntil { grid.adapter!!.itemCount == 3 && grid.findViewHolderForAdapterPosition(2) != null })
        // Taps each photo's selection frame; the count label then reads 完成(2).
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.flSelectImage).performClick()
        grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.flSelectImage).performClick()
        assertTrue(texts(picker).toString(), AppDriver.waitUntil { texts(picker).contains("完成(2)") })
        picker.findViewById<android.view.View>(R.id.tvOk).performClick()
        assertTrue(picker.isFinishing)
        val picked = shadowOf(picker)
        // Delivers the picker's result to the create screen by hand, matched to the request the
        // create screen started.
        shadowOf(create).receiveResult(shadowOf(create).nextStartedActivityForResult.intent, picked.resultCode, picked.resultIntent)
        pickerScreen.pause().stop().destroy()
        val blocks = create.findViewById<RichEditText>(R.id.richEditor).content
        // Each picked photo must become its own image block. On failure, the message lists all
        // block types.
        assertEquals(blocks.map { it.blockType }.toString(), 2, blocks.count { it.blockType == "image" })

        create.findViewById<android.view.View>(R.id.tvPublish).performClick()
        // Publishing closes the create screen at once, while PublishManager still reports the
        // publish as running, hence the wait that follows.
        assertTrue(create.isFinishing)
        assertTrue(AppDriver.waitUntil(30) { !PublishManager.isPublishing() })

        // 首页推荐列表里有这条动态，带两张图
        val home = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        assertTrue(texts(home).toString(), AppDriver.waitUntil(30) { texts(home).contains("周末开黑") })
        AppDriver.savePng(home, "publish-home-feed")
    }

    @Test
    fun choosingAThemeOnThePublishScreenShowsTheThemesRules() {
        // 阿橙 has not joined 摄影's challenge 203 yet (seed.json)
        AppDriver.signIn("13800000002")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        AppRouter.PublishRouter.openPublish("4")
        val create = AppDriver.followNext(main)!! as PublishCreateActivity
        assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).contains("发布至-摄影") })
        // Before a theme is chosen, the rule line shows the generic points hint.
        assertTrue(texts(create).toString(), texts(create).contains("发布至相应的主题可获得积分"))

        create.findViewById<android.view.View>(R.id.rlTheme).performClick()
        val themes = AppDriver.followNext(create)!!
        assertTrue(themes.javaClass.name, themes is ChooseThemeActivity)
        assertTrue(texts(themes).toString(), AppDriver.waitUntil { texts(themes).containsAll(listOf("推荐主题", "一张照片说说你的周末")) })
        val list = themes.findViewById<RecyclerView>(R.id.recyclerView)
        // Takes the first position whose view type equals the last item's, skipping items of other
        // types, such as headers, at the top.
        val row = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == list.adapter!!.getItemViewType(list.adapter!!.itemCount - 1) }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Picking a theme closes the chooser, and the create screen then shows that theme's rules.
        assertTrue(AppDriver.waitUntil { themes.isFinishing })
        assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).contains("必须有图、限参加一次") })
    }
}
