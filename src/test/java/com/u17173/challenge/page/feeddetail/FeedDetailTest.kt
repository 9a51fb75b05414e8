package com.u17173.challenge.page.feeddetail

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.feeddetail.components.replydialog.ReplyInputDialogFragment
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedDetailTest {

    /** Opens the home tab and taps the card of the post whose text is [content]. */
    private fun openPostFromHome(content: String): Activity {
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        lateinit var list: RecyclerView
        fun card(): View? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { child -> AppDriver.visibleTexts(main).isNotEmpty() && texts(child).any { it.contains(content) } }
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.waitUntil(30) {
            list = main.findViewById(android.R.id.list) ?: return@waitUntil false
            card() != null || false.also { list.scrollBy(0, 300) }
        })
        card()!!.performClick()
        val detail = AppDriver.followNext(main)!!
        assertTrue(detail.javaClass.name, detail is FeedDetailActivity)
        return detail
    }

    private fun scrollToEnd(activity: Activity) {
        val list = activity.findViewById<RecyclerView>(android.R.id.list)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
    }

    private fun texts(v: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(x: View) {
            if (x is android.widget.TextView && x.visibility == View.VISIBLE) out.add(x.text.toString())
            if (x is android.view.ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    @Test
    fun aPostCardOpensItsDetailWithContentAndReplies() {
        // post 101 by 阿橙 has the replies 301 and 302 (seed.json)
        AppDriver.signIn("13800000001")
        val detail = openPostFromHome("昨晚连胜八把")
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(detail).containsAll(listOf("阿橙", "五排上分阵容", "坦克+法师+双射手+打野，昨晚连胜八把！"))
        })
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.waitUntil {
            scrollToEnd(detail)
            AppDriver.visibleTexts(detail).containsAll(listOf("求打野英雄推荐！", "八连胜太强了"))
        })
        AppDriver.savePng(detail, "feed-detail")
    }

    /** Types [text] into the reply box the bottom bar opens and sends it. */
    private fun replyThroughTheBox(detail: Activity, text: String) {
        detail.findViewById<View>(R.id.replyBtn).performClick()
        val fm = (detail as androidx.fragment.app.FragmentActivity).supportFragmentManager
        lateinit var box: ReplyInputDialogFragment
        assertTrue(AppDriver.waitUntil {
            box = fm.fragments.filterIsInstance<ReplyInputDialogFragment>().firstOrNull() ?: return@waitUntil false
            box.dialog?.findViewById<View>(R.id.replyEditText) != null
        })
        box.dialog!!.findViewById<android.widget.EditText>(R.id.replyEditText).setText(text)
        box.dialog!!.findViewById<View>(R.id.send).performClick()
    }

    @Test
    fun aReplySentFromTheReplyBoxIsListed() {
        AppDriver.signIn("13800000001")
        val detail = openPostFromHome("昨晚连胜八把")
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(detail).contains("五排上分阵容") })
        replyThroughTheBox(detail, "我也想五排")
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.waitUntil(20) {
            scrollToEnd(detail)
            AppDriver.visibleTexts(detail).contains("我也想五排")
        })
    }

    /** The list row of the post detail that shows [text]. */
    private fun rowWith(activity: Activity, text: String): View? {
        val list = activity.findViewById<RecyclerView>(android.R.id.list)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
    }

    @Test
    fun aCommentOnAReplyOpensTheReplyDetailWhereOneCommentsAgain() {
        AppDriver.signIn("13800000002")
        val detail = openPostFromHome("昨晚连胜八把")
        // tapping 小鹿's reply answers it through the reply box
        assertTrue(AppDriver.waitUntil(30) { scrollToEnd(detail); rowWith(detail, "求打野英雄推荐！") != null })
        rowWith(detail, "求打野英雄推荐！")!!.findViewById<View>(R.id.contentTv).performClick()
        replyThroughTheBox(detail, "推荐试试露娜")
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.waitUntil(20) {
            rowWith(detail, "求打野英雄推荐！")?.let { row -> texts(row).any { it.contains("推荐试试露娜") } } == true
        })
        // the comments under the reply open the reply's detail
        rowWith(detail, "求打野英雄推荐！")!!.findViewById<View>(R.id.comments).performClick()
        val replyDetail = AppDriver.followNext(detail)!!
        assertTrue(replyDetail.javaClass.name, replyDetail is com.u17173.challenge.page.feeddetail.replydetail.ReplyDetailActivity)
        assertTrue(AppDriver.visibleTexts(replyDetail).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(replyDetail).containsAll(listOf("求打野英雄推荐！", "推荐试试露娜"))
        })
        replyThroughTheBox(replyDetail, "谢谢，今晚就练")
        assertTrue(AppDriver.visibleTexts(replyDetail).toString(), AppDriver.waitUntil(20) {
            scrollToEnd(replyDetail)
            AppDriver.visibleTexts(replyDetail).contains("谢谢，今晚就练")
        })
    }
}
