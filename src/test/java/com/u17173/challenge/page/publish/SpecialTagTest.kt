/*
 * Runs the special tag flow end to end under Robolectric: open publish for circle 1, select a tag
 * in the row, open the tag page and select another, go back and check both are selected, then
 * publish. After publishing it waits for the upload to finish, relaunches the home screen and
 * checks both the visible feed and the recommend feed data, where the post must carry exactly
 * those two tags of type 1.
 */
package com.u17173.challenge.page.publish

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.publish.create.PublishCreateActivity
import com.u17173.challenge.page.publish.specialtag.PublishSpecialTagActivity
import com.u17173.challenge.publish.PublishManager
import com.u17173.challenge.router.AppRouter
import com.yuruiyin.richeditor.RichEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpecialTagTest {

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity)

    /** The tags chosen on the publish screen (the selected ones in its tag row). */
    private fun selectedTags(create: Activity): List<String> {
        // Reads the names of selected children in row order, each from its tvName view.
        val row = create.findViewById<ViewGroup>(R.id.flTag)
        return (0 until row.childCount).map { row.getChildAt(it) }.filter { it.isSelected }
            .map { it.findViewById<TextView>(R.id.tvName).text.toString() }
    }

    @Test
    fun tagsChosenOnTheTagPageShowOnThePublishScreenAndOnThePublishedPost() {
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        AppRouter.PublishRouter.openPublish("1")
        val create = AppDriver.followNext(main)!! as PublishCreateActivity
        assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).containsAll(listOf("发布至-王者荣耀", "李白", "貂蝉", "排位")) })
        // Selects a tag in the row first, so the tag page must show it as already chosen.
        AppDriver.clickText(create.window.decorView, "李白")

        // 标签区：常用推荐在前，然后是全部标签，已选的李白带勾
        create.findViewById<View>(R.id.rlTag).performClick()
        val page = AppDriver.followNext(create)!!
        assertTrue(page.javaClass.name, page is PublishSpecialTagActivity)
        // The page lists the recommended section, the category headings and the tags.
        assertTrue(texts(page).toString(), AppDriver.waitUntil { texts(page).containsAll(listOf("常用推荐", "英雄", "玩法", "李白", "貂蝉", "排位")) })
        AppDriver.clickText(page.window.decorView, "排位")
        // Saves a screenshot of the tag page under this name.
        AppDriver.savePng(page, "publish-special-tags")
        page.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(page.isFinishing)
        // Back must return both tags to the row, in the order they were chosen.
        assertTrue(selectedTags(create).toString(), AppDriver.waitUntil { selectedTags(create) == listOf("李白", "排位") })

        create.findViewById<RichEditText>(R.id.richEditor).setText("打野位求带")
        create.findViewById<View>(R.id.tvPublish).performClick()
        assertTrue(create.isFinishing)
        // Publishing continues after the screen finishes, so the test waits until PublishManager
        // reports it idle.
        assertTrue(AppDriver.waitUntil(30) { !PublishManager.isPublishing() })

        // 首页推荐里有这条动态，它带着两个标签
        val home = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        assertTrue(texts(home).toString(), AppDriver.waitUntil(30) { texts(home).contains("打野位求带") })
        // Fetches the first recommend page of 20 directly from the data service, blocking for the
        // result.
        val feeds = DataManager.getInstance().dataService.getRecommendFeed(null, 20, 1).blockingFirst().datas
        // Type 1 tags are the ones chosen here; the first post carrying any is the one just
        // published.
        val post = feeds.filterIsInstance<FeedVm>().first { it.tagVm?.tags?.any { t -> t.type == 1 } == true }
        assertEquals(listOf("李白", "排位"), post.tagVm.tags.filter { it.type == 1 }.map { it.name })
    }

}
