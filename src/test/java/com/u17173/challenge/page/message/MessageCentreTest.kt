/*
 * Checks the message tab's unread badge, the official-notice list and the push-notification route
 * into the message list. Helpers find the fifth child of the bottom tab bar and read the number
 * from a QBadgeView nested under it. The badge test reads the count, posts a reply as another user
 * through DataManager's data service, then signs back in and relaunches main so the count is read
 * again. The badge must then drop to the official unread count once interactive messages are read,
 * and to zero once the official list opens.
 */
package com.u17173.challenge.page.message

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.counter.MessageUnreadCounter
import com.u17173.challenge.page.main.MainActivity
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import q.rorbin.badgeview.QBadgeView

@RunWith(RobolectricTestRunner::class)
class MessageCentreTest {

    private fun launchMain(): Activity =
        AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))

    /**
     * Tab index 4 is the message tab; MessageListTest clicks the same index.
     */
    private fun messageTab(main: Activity): View = main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(4)

    /** The number on the message tab's badge, 0 when no badge shows. */
    private fun badge(main: Activity): Int {
        // Recursive search that returns the first QBadgeView in child order, the root included.
        fun find(v: View): QBadgeView? = v as? QBadgeView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Throws if the tab has no badge view at all, which differs from a hidden badge, read as
        // 0.
        val b = find(messageTab(main))!!
        // A visible badge whose text is not a plain integer makes toInt throw here.
        return if (b.visibility == View.VISIBLE) b.text.toString().toInt() else 0
    }

    @Test
    fun officialEntranceOpensTheOfficialNotices() {
        AppDriver.signIn("13800000001")
        val main = launchMain()
        messageTab(main).performClick()
        val messages = AppDriver.followNext(main)!!
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(messages).contains("官方通知") })
        // The clickable row is the grandparent of the newest-notice text view, so the click goes
        // to that container and not to the text.
        messages.window.decorView.findViewById<View>(R.id.tvNewestOfficialMessage).let { (it.parent.parent as View).performClick() }
        val officials = AppDriver.followNext(messages)!!
        assertTrue(officials.javaClass.name, officials is OfficialMsgListActivity)
        assertTrue(AppDriver.visibleTexts(officials).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(officials).containsAll(listOf("YOU料小助手", "本周挑战「晒出你的最强阵容」开始啦", "欢迎来到YOU料，先去圈子里逛逛吧"))
        })
        // newest first
        val texts = AppDriver.visibleTexts(officials)
        assertTrue(texts.indexOf("本周挑战「晒出你的最强阵容」开始啦") < texts.indexOf("欢迎来到YOU料，先去圈子里逛逛吧"))
        // Opening the official list must bring the official counter down to zero.
        assertEquals(0L, MessageUnreadCounter.officialUnreadCount)
    }

    @Test
    fun badgeCountsANewReplyAndClearsAsMessagesAreRead() {
        AppDriver.signIn("13800000003")
        var main = launchMain()
        // Waits until the official count has loaded, so before already includes it and the later
        // +1 isolates the new reply.
        assertTrue(AppDriver.waitUntil { MessageUnreadCounter.officialUnreadCount > 0 })
        val before = badge(main)

        // 小鹿 replies to 木子's post 103
        AppDriver.signIn("13800000001")
        // blockingFirst makes the reply exist before the recipient signs back in.
        DataManager.getInstance().dataService.createFeedReply("103", "看着就好吃", "").blockingFirst()
        AppDriver.signIn("13800000003")
        // A fresh main screen, so the badge is built for the recipient after the reply exists.
        main = launchMain()
        assertTrue("badge ${badge(main)}", AppDriver.waitUntil { badge(main) == before + 1 })

        // the message list marks the interactive messages read; the official notices stay unread
        messageTab(main).performClick()
        val messages = AppDriver.followNext(main)!!
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(messages).contains("看着就好吃") })
        // Once the list is read, only official notices stay unread, so the badge must equal that
        // counter, narrowed from Long to Int for the comparison.
        assertTrue("badge ${badge(main)}", AppDriver.waitUntil { badge(main) == MessageUnreadCounter.officialUnreadCount.toInt() })
        // Keeps the previous check from passing trivially with both sides at zero.
        assertTrue(badge(main) > 0)

        messages.window.decorView.findViewById<View>(R.id.tvNewestOfficialMessage).let { (it.parent.parent as View).performClick() }
        val officials = AppDriver.followNext(messages)!!
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(officials).contains("YOU料小助手") })
        assertTrue("badge ${badge(main)}", AppDriver.waitUntil { badge(main) == 0 })
    }

    @Test
    fun notificationClickOpensTheMessageList() {
        AppDriver.signIn("13800000002")
        val main = launchMain()
        val app = RuntimeEnvironment.getApplication()
        // Passes the click handler a UMessage whose custom JSON has type 2071, as a tapped
        // notification would carry.
        PushAgent.getInstance(app).notificationClickHandler.dealWithCustomAction(app, UMessage().apply { custom = "{\"type\":2071}" })
        val next = AppDriver.followNext(main)!!
        // The handler may route through MainActivity first; in that case the message list is the
        // activity that main starts next.
        val messages = if (next is MainActivity) AppDriver.followNext(next)!! else next
        assertTrue(messages.javaClass.name, messages is MessageListActivity)
    }
}
