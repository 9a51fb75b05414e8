package com.u17173.challenge.page.message

import android.content.Intent
import android.view.ViewGroup
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageListTest {

    @Test
    fun messageTabShowsLikesAndRepliesOnTheUsersPosts() {
        // 阿橙's post 101 is liked by 小鹿 and 木子 and replied to by both (seed.json)
        AppDriver.signIn("13800000002")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(4).performClick()
        val messages = AppDriver.followNext(main)!!
        assertTrue(messages is MessageListActivity)
        assertTrue(AppDriver.waitUntil {
            val texts = AppDriver.visibleTexts(messages)
            texts.containsAll(listOf("官方通知", "赞了你的动态", "小鹿, 木子", "回复了你的动态"))
        })
    }
}
