/*
 * Opens the message tab for the author of a seeded post and checks the rows it shows. Likers are
 * grouped by name, follow and reply entries appear, and each entry carries a real time. The first
 * wait covers the rows on screen after loading. The list is then scrolled to its last adapter
 * position, and a second wait checks the reply entry near the bottom.
 */
package com.u17173.challenge.page.message

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageListTest {

    @Test
    fun messageTabShowsRepliesAndLikesOnTheUsersPosts() {
        // 阿橙's post 101 is replied to and liked by 小鹿 and 木子 (seed.json)
        AppDriver.signIn("13800000002")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(4).performClick()
        val messages = AppDriver.followNext(main)!!
        assertTrue(messages.javaClass.name, messages is MessageListActivity)
        assertTrue(AppDriver.visibleTexts(messages).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(messages).containsAll(listOf("官方通知", "小鹿, 木子", "赞了你的动态", "关注了你"))
        })
        val list = messages.findViewById<RecyclerView>(android.R.id.list)
        // The reply rows sit at the end of the list, below the part first laid out.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(AppDriver.visibleTexts(messages).toString(), AppDriver.waitUntil {
            AppDriver.visibleTexts(messages).containsAll(listOf("回复了你的动态", "八连胜太强了"))
        })
        // each message carries the time its like, reply or follow happened
        assertFalse(AppDriver.visibleTexts(messages).toString(), AppDriver.visibleTexts(messages).any { it.startsWith("1970") })
    }
}
