/*
 * Likes the first post card in the home list that has a like count and expects that count to rise
 * by exactly one.
 */
package com.u17173.challenge.page.feed

import android.content.Intent
import android.view.View
import android.widget.TextView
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
class FeedActionsTest {

    @Test
    fun likingAPostOnTheHomeListCountsIt() {
        AppDriver.signIn("13800000003")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        lateinit var list: RecyclerView
        // Only the rows the list has laid out now are searched, and the first row holding a
        // tvLikeCount wins.
        fun likeText(): TextView? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstNotNullOfOrNull { it.findViewById<TextView>(R.id.tvLikeCount) }
        assertTrue(AppDriver.waitUntil {
            // The list may not exist yet, so the lateinit is assigned inside the wait and the
            // lambda returns false until the list is found.
            list = main.findViewById(android.R.id.list) ?: return@waitUntil false
            likeText() != null
        })
        // Text that is not a number counts as 0, so a label with no digits followed by "1" after
        // the tap still passes as 0 + 1.
        val before = likeText()!!.text.toString().toIntOrNull() ?: 0
        likeText()!!.performClick()
        assertTrue(AppDriver.waitUntil { (likeText()!!.text.toString().toIntOrNull() ?: 0) == before + 1 })
    }
}
