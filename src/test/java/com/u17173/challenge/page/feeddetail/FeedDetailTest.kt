package com.u17173.challenge.page.feeddetail

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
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
        assertTrue(AppDriver.waitUntil(30) {
            list = main.findViewById(android.R.id.list) ?: return@waitUntil false
            card() != null
        })
        card()!!.performClick()
        val detail = AppDriver.followNext(main)!!
        assertTrue(detail.javaClass.name, detail is FeedDetailActivity)
        return detail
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
            AppDriver.visibleTexts(detail).containsAll(listOf("五排上分阵容", "坦克+法师+双射手+打野，昨晚连胜八把！", "求打野英雄推荐！", "八连胜太强了"))
        })
        AppDriver.savePng(detail, "feed-detail")
    }
}
