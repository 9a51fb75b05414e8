package com.u17173.challenge.page.feeddetail

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.page.feeddetail.components.replydialog.ReplyInputDialogFragment
import com.u17173.challenge.page.feeddetail.model.ReplyTitleItem
import com.u17173.challenge.router.AppRouter
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules the post detail's reply list and reply box rest on: paging, the location_type targets, the refused reply. */
@RunWith(RobolectricTestRunner::class)
class ReplyRulesTest {

    /**
     * A getter, so every use reads the data service from the current DataManager instance instead
     * of keeping the one seen when the test object was built.
     */
    private val data get() = DataManager.getInstance().dataService

    /** 阿橙 publishes a post of her own with [replies] replies 第1楼 .. 第n楼 (oldest first); returns its id and the replies' ids. */
    private fun postWithReplies(text: String, replies: Int): Pair<String, List<String>> {
        AppDriver.signIn("13800000002")
        // blockingFirst waits for the created post, so its id exists before any reply is made
        // against it.
        val id = data.publishCreate("", null, "1", null, text, mutableListOf(), null, mutableListOf(), mutableListOf(), null)
            .blockingFirst().id
        // Replies are created one at a time, each waited for, so the creation order is fixed:
        // ids[k] is 第(k+1)楼 (for example, ids[19] is 第20楼 and ids[2] is 第3楼).
        val ids = (1..replies).map { data.createFeedReply(id, "第${it}楼", "").blockingFirst().id }
        return id to ids
    }

    /** Puts the store back: 阿橙 removes the replies on her post [feedId], then the post. */
    private fun removePost(feedId: String) {
        AppDriver.signIn("13800000002")
        // Runs as the post's owner. A page of 100 covers every reply these tests create (at most
        // 25); replies go before the post.
        for (reply in data.getReplyList(feedId, 100, 1).blockingFirst().replies) data.removeFeedReply(reply.id).blockingFirst()
        data.removeFeed(feedId).blockingFirst()
    }

    /** Opens the post detail the way the app's callers do, through the navigator [open] calls. */
    private fun openThrough(open: () -> Unit): Activity {
        open()
        // Takes the intent the navigator queued and launches it; the !! fails the test if the
        // navigator started nothing.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        val detail = AppDriver.launch(intent)
        assertTrue(detail.javaClass.name, detail is FeedDetailActivity)
        return detail
    }

    private fun list(detail: Activity) = detail.findViewById<RecyclerView>(android.R.id.list)

    private fun rows(detail: Activity): List<*> = (list(detail).adapter as MultiTypeAdapter).items

    private fun replies(detail: Activity): List<String> = rows(detail).filterIsInstance<FeedRepliesVm.Item>().map { it.content }

    private fun firstVisible(detail: Activity) = (list(detail).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    @Test
    fun loadingMoreRepliesAppendsTheNextPageOnce() {
        val (feedId, _) = postWithReplies("翻页的帖子", 25)
        try {
            val detail = openThrough { AppRouter.FeedRouter.FeedNavigator.openFeed(feedId) }
            // the first page: the hot reply (第1楼, the first of equally liked ones) and the 10 newest
            assertTrue(replies(detail).toString(), AppDriver.waitUntil(30) { replies(detail).contains("第16楼") })
            // With 25 replies, the first page has 11 rows: the hot reply 第1楼, then the 10 newest,
            // 第25楼 down to 第16楼.
            assertEquals(listOf("第1楼") + (25 downTo 16).map { "第${it}楼" }, replies(detail))
            // scrolling to the end loads the next pages, each appended after the last, none listed twice
            assertTrue(replies(detail).toString(), AppDriver.waitUntil(30) {
                list(detail).scrollToPosition(list(detail).adapter!!.itemCount - 1)
                replies(detail).contains("第2楼")
            })
            // The tail stops at 第2楼, so 第1楼 shows only once, as the hot reply, and is not listed
            // again as the oldest reply.
            assertEquals(listOf("第1楼") + (25 downTo 2).map { "第${it}楼" }, replies(detail))
            // after the last page nothing more is asked for
            val count = rows(detail).size
            list(detail).scrollToPosition(list(detail).adapter!!.itemCount - 1)
            // A condition that never holds makes waitUntil run its full timeout, which gives any
            // further page load time to arrive before the count is compared.
            AppDriver.waitUntil(2) { false }
            assertEquals(count, rows(detail).size)
        } finally {
            removePost(feedId)
        }
    }

    @Test
    fun locationTypeScrollsToTheReplyOrTheReplyList() {
        val (feedId, ids) = postWithReplies("定位的帖子", 25)
        try {
            // specific_reply on a reply of the first page: scrolled to, and the reply box answers it
            fun rowOf(detail: Activity, text: String): View? = (0 until list(detail).childCount).map { list(detail).getChildAt(it) }
                .firstOrNull { row -> row.findViewById<TextView>(R.id.contentTv)?.text?.toString() == text }
            // Located means two things: the reply's row is on screen, and the bottom bar's reply
            // button is aimed at that reply's author.
            fun located(detail: Activity, text: String) =
                rowOf(detail, text) != null && detail.findViewById<TextView>(R.id.replyBtn).text.toString() == "回复阿橙："
            // ids[19] is 第20楼, which falls inside the first page (第25楼 to 第16楼).
            val first = openThrough { AppRouter.FeedRouter.FeedNavigator.openFeedReply(feedId, ids[19]) }
            assertTrue(replies(first).toString(), AppDriver.waitUntil(30) { located(first, "第20楼") })
            // The first visible row comes after the replies' title, so the list has scrolled past
            // the post.
            assertTrue(firstVisible(first) > rows(first).indexOfFirst { it is ReplyTitleItem })

            // specific_reply on a reply beyond the first page: fetched on its own, inserted once and scrolled to
            val beyond = openThrough { AppRouter.FeedRouter.FeedNavigator.openFeedReply(feedId, ids[2]) }
            assertTrue(replies(beyond).toString(), AppDriver.waitUntil(30) { located(beyond, "第3楼") })
            // The reply is fetched on its own, and later paging could list it again; exactly one
            // copy must appear.
            assertEquals(1, replies(beyond).count { it == "第3楼" })

            // reply_list_top: the list opens at the replies' title; feed_top: at the post's top
            val top = openThrough { AppRouter.FeedRouter.FeedNavigator.openFeedReplyList(feedId) }
            assertTrue(AppDriver.waitUntil(30) {
                val title = rows(top).indexOfFirst { it is ReplyTitleItem }
                // A title index above 0 means the post's rows come before it, so this checks a
                // real scroll and not the list's natural start.
                title > 0 && firstVisible(top) == title
            })
            val feedTop = openThrough { AppRouter.FeedRouter.FeedNavigator.openFeed(feedId) }
            assertTrue(AppDriver.waitUntil(30) { replies(feedTop).isNotEmpty() })
            // Waits out a full second so that a late scroll would show up before the top position
            // is checked.
            AppDriver.waitUntil(1) { false }
            assertEquals(0, firstVisible(feedTop))
        } finally {
            removePost(feedId)
        }
    }

    /** Types [text] into the reply box the bottom bar opens and taps send; returns the box. */
    private fun send(detail: Activity, text: String): ReplyInputDialogFragment {
        detail.findViewById<View>(R.id.replyBtn).performClick()
        val fm = (detail as FragmentActivity).supportFragmentManager
        lateinit var box: ReplyInputDialogFragment
        assertTrue(AppDriver.waitUntil {
            // The dialog fragment is added and inflated asynchronously, so this keeps polling
            // until the fragment exists and its edit field is inflated.
            box = fm.fragments.filterIsInstance<ReplyInputDialogFragment>().firstOrNull() ?: return@waitUntil false
            box.dialog?.findViewById<View>(R.id.replyEditText) != null
        })
        box.dialog!!.findViewById<EditText>(R.id.replyEditText).setText(text)
        box.dialog!!.findViewById<View>(R.id.send).performClick()
        return box
    }

    /** Sends [text] from the box still open; the send button takes one tap each 2 seconds. */
    private fun sendAgain(box: ReplyInputDialogFragment, text: String) {
        // 2100 ms is just over the 2-second throttle on the send button, so this tap is not
        // swallowed.
        Thread.sleep(2100)
        box.dialog!!.findViewById<EditText>(R.id.replyEditText).setText(text)
        box.dialog!!.findViewById<View>(R.id.send).performClick()
    }

    @Test
    fun anEmptyOrTooLongReplyIsRefusedAndOneOfTheLimitIsSent() {
        val (feedId, _) = postWithReplies("空回复的帖子", 0)
        try {
            val detail = openThrough { AppRouter.FeedRouter.FeedNavigator.openFeed(feedId) }
            assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(detail).contains("空回复的帖子") })

            // blanks only (the ideographic space too) count as empty: refused, the box stays open
            val box = send(detail, "  \u3000 ")
            assertTrue(AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "发送内容不能为空" })
            assertTrue(box.dialog!!.isShowing)
            // 501 characters is one over the 500-character limit.
            sendAgain(box, "好".repeat(501))
            assertTrue(AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "内容不能超过500个字符" })
            assertTrue(box.dialog!!.isShowing)
            // Gives a refused send time to reach the store before the total is checked; it must
            // still be 0.
            AppDriver.waitUntil(1) { false }
            assertEquals(0L, data.getReplyList(feedId, 10, 1).blockingFirst().totalNum)

            // 500 characters are within the limit: sent and listed
            sendAgain(box, "好".repeat(500))
            assertTrue(AppDriver.waitUntil(20) { replies(detail).contains("好".repeat(500)) })
            // The dialog may already be gone, which leaves it null; comparing to true treats null
            // as closed.
            assertFalse(box.dialog?.isShowing == true)
            assertEquals(1L, data.getReplyList(feedId, 10, 1).blockingFirst().totalNum)
        } finally {
            removePost(feedId)
        }
    }
}
