/*
 * Checks the My replies page against data made through the data service. Each test signs in as a
 * seeded user, publishes a post and replies to it. It then goes from the main screen's sixth tab
 * to the replies entry and polls the page's visible texts. finally blocks delete the reply, but
 * only if its creation returned an id, and then the post, so a failed assertion does not leave
 * them behind.
 */
package com.u17173.challenge.page.user.reply

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineReplyTest {

    /** 小夏 (1005) posts in 读书 and replies to the post; the post and the reply are removed again at the end. */
    @Test
    fun aReplyTheUserPostsShowsInMyReplies() {
        AppDriver.signIn("13800000005")
        val data = DataManager.getInstance().dataService
        // The post text is the fifth argument and "6" the third; the other arguments are left
        // empty or null, and blockingFirst waits for the created post so its id can be read.
        val postId = data.publishCreate("", null, "6", null, "回复页的测试帖", mutableListOf(), null, mutableListOf(), mutableListOf(), null)
            .blockingFirst().id
        // Stays null until the reply exists, so the finally block does not try to remove a reply
        // that was never made.
        var replyId: String? = null
        try {
            replyId = data.createFeedReply(postId, "这本书值得一读", "").blockingFirst().id
            val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
            main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(5).performClick()
            // Waits for the mine tab to show the signed-in user's nickname before the replies
            // entry is clicked.
            assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("小夏") })
            main.findViewById<View>(R.id.rlMineComment).performClick()
            val page = AppDriver.followNext(main)!!
            // Compared by simple name, as the activity class is not imported here.
            assertEquals("MineReplyActivity", page.javaClass.simpleName)
            assertTrue(AppDriver.visibleTexts(page).toString(), AppDriver.waitUntil {
                // All of these must show at once: the page title, the replier, the 评论了 label with
                // the post's author, the reply, the post text and the circle name.
                AppDriver.visibleTexts(page).containsAll(listOf("我的回复", "小夏", "评论了小夏:", "这本书值得一读", "回复页的测试帖", "读书"))
            })
            AppDriver.savePng(page, "user-mine-replies")
        } finally {
            // The reply is removed before its post.
            replyId?.let { data.removeFeedReply(it).blockingFirst() }
            data.removeFeed(postId).blockingFirst()
        }
    }

    /** A long reply (no newlines) fills the item's four lines on My replies, not just its first one. */
    @Test
    fun aLongReplyShowsItsFirstFourLinesInMyReplies() {
        AppDriver.signIn("13800000005")
        val data = DataManager.getInstance().dataService
        val postId = data.publishCreate("", null, "6", null, "长回复的测试帖", mutableListOf(), null, mutableListOf(), mutableListOf(), null)
            .blockingFirst().id
        // Four sentences joined with no newlines, long enough that four lines cannot hold them
        // all, so the item must cut the text short.
        val reply = "这本书我断断续续读了一个月，前半部分节奏有点慢，人物关系也比较复杂，需要耐心去梳理。" +
            "到了中段故事突然加速，几条线索开始交汇，作者埋下的伏笔一个接一个地揭开，读起来非常过瘾。" +
            "最打动我的是结尾那封信，把主人公这些年的挣扎和和解都写透了，合上书之后很久都没缓过来。" +
            "推荐给喜欢慢热长篇的朋友，第一遍可以先不管细节，顺着情节往下读，第二遍再回头看会有很多新的发现。"
        var replyId: String? = null
        try {
            replyId = data.createFeedReply(postId, reply, "").blockingFirst().id
            val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
            main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(5).performClick()
            assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("小夏") })
            main.findViewById<View>(R.id.rlMineComment).performClick()
            val page = AppDriver.followNext(main)!!
            // Assigned inside the polling lambda, so the last value read is kept for the checks
            // after the wait.
            var shown = ""
            assertTrue(AppDriver.visibleTexts(page).toString(), AppDriver.waitUntil {
                // Matches the reply by its opening words, since the shown text is cut short and
                // cannot equal the full reply.
                shown = AppDriver.visibleTexts(page).firstOrNull { it.startsWith("这本书我断断续续") } ?: ""
                AppDriver.visibleTexts(page).contains("长回复的测试帖") && shown.isNotEmpty()
            })
            // The following check needs the shown text to end in ... and still contain a phrase
            // from the second sentence, which proves that more than the first line is drawn.
            AppDriver.savePng(page, "user-mine-replies-long")
            // ellipsized at the end of its fourth line, so its third line shows too
            assertTrue(shown, shown.endsWith("...") && shown.contains("到了中段故事突然加速"))
        } finally {
            replyId?.let { data.removeFeedReply(it).blockingFirst() }
            data.removeFeed(postId).blockingFirst()
        }
    }
}
