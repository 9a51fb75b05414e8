package com.u17173.challenge.page.circle

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.circle.home.CircleHomeActivity
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CircleHomeTest {

    private fun hasText(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { hasText(v.getChildAt(it), text) }
        else -> false
    }

    /** Signs in as 小鹿, opens the circle tab and taps [circle] among my circles. */
    private fun openCircle(circle: String): Activity {
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(1).performClick()
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(main).contains("我的圈子") })
        val tab = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("circle")!!
        val list = tab.requireView().findViewById<RecyclerView>(android.R.id.list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { hasText(it, circle) }.performClick()
        return AppDriver.followNext(main)!!
    }

    @Test
    fun tappingMyCircleOpensItsPageWithHeaderAndPosts() {
        val page = openCircle("美食")
        assertTrue(page.javaClass.name, page is CircleHomeActivity)
        assertTrue(AppDriver.visibleTexts(page).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(page).containsAll(listOf("美食", "已订阅", "动态", "精选", "挑战", "炖了两个小时，汤汁拌饭绝了。"))
        })
        AppDriver.savePng(page, "circle-home")
    }
}
