/*
 * Robolectric tests that drive the real screens through AppDriver to follow and unfollow a user
 * and check the counts that result. Each test signs in and launches the main screen. It then
 * reaches a user's home and taps its follow button. Because data loads asynchronously, every check
 * polls with waitUntil instead of reading the views once. The second test changes the signed-in
 * account's follow state, so it restores that state on the server in a finally block.
 */
package com.u17173.challenge.page.user.home

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import android.view.ViewGroup
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.router.AppRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserHomeTest {

    @Test
    fun tappingANicknameInTheHomeFeedOpensTheUsersHomeWhereFollowingCountsAFan() {
        // 木子 doesn't follow 阿橙, whose only fan is 小鹿 (seed.json)
        AppDriver.signIn("13800000003")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        var nickname: TextView? = null
        // The list may not exist or be bound yet, so a missing list returns false and the poll
        // tries again instead of failing.
        assertTrue(AppDriver.waitUntil {
            val list = main.findViewById<RecyclerView>(android.R.id.list) ?: return@waitUntil false
            // Only children that are already laid out are searched and nothing is scrolled, so the
            // card must be among the first visible ones.
            nickname = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvNickname) }
                .firstOrNull { it?.text?.toString() == "阿橙" }
            nickname != null
        })
        nickname!!.performClick()
        val home = AppDriver.followNext(main)!!
        assertTrue(home.javaClass.name, home is UserHomeContainerActivity)
        // A lambda so each call reads the view again and the waits below see updates.
        val fans = { home.findViewById<TextView>(R.id.tvFansCount).text.toString() }
        assertTrue(AppDriver.visibleTexts(home).toString(), AppDriver.waitUntil {
            // The count must read "1" before the tap, so reading "2" afterwards shows this follow
            // was counted.
            AppDriver.visibleTexts(home).containsAll(listOf("阿橙", "王者荣耀老玩家", "关注")) && fans() == "1"
        })
        AppDriver.savePng(home, "user-home")

        val follow = home.findViewById<Button>(R.id.btnSubcribe)
        follow.performClick()
        assertTrue(fans(), AppDriver.waitUntil { fans() == "2" && follow.text == "已关注" })
        // the list of the user's posts (动态 tab) shows their posts
        assertTrue(AppDriver.visibleTexts(home).toString(), AppDriver.waitUntil {
            AppDriver.visibleTexts(home).contains("抽卡又歪了……")
        })

        // unfollowing asks first, then the count drops back
        follow.performClick()
        // Unfollowing shows a confirmation dialog, which the click opens before this line, and its
        // positive button confirms it.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(fans(), AppDriver.waitUntil { fans() == "1" && follow.text == "关注" })
    }

    /** The followings/fans count of the signed-in user's mine tab, on a fresh start, once it reads [expected] or the wait ends. */
    private fun mineFollowingsAndFans(expected: String): String {
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(5).performClick()
        val count = main.findViewById<TextView>(R.id.tvFollowerFansCount)
        // The wait's result is ignored: the caller asserts the returned text, so a timeout reports
        // the count that was actually shown.
        AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("小鹿") && count.text.toString() == expected }
        return count.text.toString()
    }

    @Test
    fun followingAndUnfollowingMovesTheFollowersOwnFollowingsCount() {
        // 小鹿 follows 阿橙 and 木子, both follow her (seed.json); she doesn't follow 小夏
        AppDriver.signIn("13800000001")
        try {
            // Read as followings/fans, so "2/2" means two followings and two fans.
            assertEquals("2/2", mineFollowingsAndFans("2/2"))
            val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
            // Opened through the router, not by a tap, and followNext picks up the activity it
            // started on top of main.
            AppRouter.UserRouter.openUserHome("1005")
            val home = AppDriver.followNext(main)!!
            val follow = home.findViewById<Button>(R.id.btnSubcribe)
            assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(home).contains("小夏") && follow.text == "关注" })
            follow.performClick()
            assertTrue(AppDriver.waitUntil { follow.text == "已关注" })
            // A fresh launch reloads the counts, so the follow moves followings from 2 to 3 while
            // fans stay at 2.
            assertEquals("3/2", mineFollowingsAndFans("3/2"))

            follow.performClick()
            (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(AppDriver.waitUntil { follow.text == "关注" })
            assertEquals("2/2", mineFollowingsAndFans("2/2"))
        } finally {
            // Undoes the follow on the server even if an assertion failed partway, and runCatching
            // swallows any error from the call.
            runCatching { DataManager.getInstance().userService.unfollowUser("1005").blockingFirst() }
        }
    }
}
