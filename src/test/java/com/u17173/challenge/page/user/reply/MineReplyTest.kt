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
        val postId = data.publishCreate("", null, "6", null, "回复页的测试帖", mutableListOf(), null, mutableListOf(), mutableListOf(), null)
            .blockingFirst().id
        var replyId: String? = null
        try {
            replyId = data.createFeedReply(postId, "这本书值得一读", "").blockingFirst().id
            val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
            main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(5).performClick()
            assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("小夏") })
            main.findViewById<View>(R.id.rlMineComment).performClick()
            val page = AppDriver.followNext(main)!!
            assertEquals("MineReplyActivity", page.javaClass.simpleName)
            assertTrue(AppDriver.visibleTexts(page).toString(), AppDriver.waitUntil {
                AppDriver.visibleTexts(page).containsAll(listOf("我的回复", "小夏", "评论了小夏:", "这本书值得一读", "回复页的测试帖", "读书"))
            })
            AppDriver.savePng(page, "user-mine-replies")
        } finally {
            replyId?.let { data.removeFeedReply(it).blockingFirst() }
            data.removeFeed(postId).blockingFirst()
        }
    }
}
