/*
 * Covers the moderator-only special-permission page: signing in as a seeded moderator, opening it
 * from the mine tab, and acting on posts through each card's manager dialog. Posts are made as
 * another seeded user through the data service, so each test has its own newest post awaiting
 * review. After each action, reopenAndManage waits for the manager dialog to close, finishes the
 * page, opens it again from the same main activity and reads the new state from a fresh dialog.
 * finally blocks lift mute and ban and delete the post inside runCatching, so a cleanup error does
 * not hide the test's own failure.
 */
package com.u17173.challenge.page.user.special

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.user.checkin.OperationDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpecialPermissionTest {

    private fun openMineTab(): Activity {
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // Child 5 of llTabs is the mine tab.
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(5).performClick()
        return main
    }

    /** 木子 (1003) is a moderator (seed.json): the mine tab's special-permission entry opens the review lists. */
    private fun openSpecialPermission(main: Activity): Activity {
        // The entry is not visible right away, so its visibility is polled before clicking.
        assertTrue(AppDriver.waitUntil { main.findViewById<View>(R.id.ivSpecialPermission).visibility == View.VISIBLE })
        main.findViewById<View>(R.id.ivSpecialPermission).performClick()
        val page = AppDriver.followNext(main)!!
        assertEquals("SpecialPermissionActivity", page.javaClass.simpleName)
        return page
    }

    /**
     * Walks the whole tree depth first and enters every group, but adds only views whose isShown
     * is true, which also excludes views under a hidden ancestor.
     */
    private fun views(v: View, out: MutableList<View> = mutableListOf()): List<View> {
        if (v.isShown) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), out)
        return out
    }

    /** Opens the manager dialog of the first card (the newest post), once [text] shows. */
    private fun manage(page: Activity, text: String? = null): OperationDialogFragment {
        // Waits for the given text, when one is passed, and for at least one shown manage button.
        assertTrue(AppDriver.visibleTexts(page).toString(), AppDriver.waitUntil {
            (text == null || AppDriver.visibleTexts(page).contains(text)) && views(page.window.decorView).any { it.id == R.id.tvManage }
        })
        // The first shown tvManage in tree order belongs to the top card.
        views(page.window.decorView).first { it.id == R.id.tvManage }.performClick()
        var dialog: OperationDialogFragment? = null
        assertTrue(AppDriver.waitUntil {
            // The dialog fragment is found by type among the activity's fragments and kept from
            // inside the lambda, so the caller gets the one seen showing.
            dialog = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<OperationDialogFragment>().firstOrNull()
            dialog?.dialog?.isShowing == true
        })
        return dialog!!
    }

    private fun latestAlert(): AlertDialog {
        // Waits until the newest dialog is a showing AlertDialog, since a reason list and then an
        // hours prompt open one after another.
        assertTrue(AppDriver.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun moderatorOpensSpecialPermissionAndSeesPostsAwaitingReviewAndReplies() {
        AppDriver.signIn("13800000003")
        val page = openSpecialPermission(openMineTab())
        // posts not yet passed, newest first, under the "全部" circle tab; the passed 102 is not among them
        assertTrue(AppDriver.visibleTexts(page).toString(), AppDriver.waitUntil {
            AppDriver.visibleTexts(page).containsAll(listOf("审核帖", "互动", "全部", "摄影", "早餐：煎蛋三明治和热牛奶。"))
        })
        assertTrue(!AppDriver.visibleTexts(page).contains("周末去海边，天特别蓝。"))
        AppDriver.savePng(page, "special-permission-posts")
        // Page 1 of the view pager holds the replies of the 互动 tab.
        page.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        assertTrue(AppDriver.visibleTexts(page).toString(), AppDriver.waitUntil {
            AppDriver.visibleTexts(page).containsAll(listOf("好美的海！", "评论了小鹿"))
        })
        AppDriver.savePng(page, "special-permission-replies")
    }

    /** 小夏 (1005) posts [content] in 读书 through the data layer: the post awaits review, the newest of all. */
    private fun postAsXiaoXia(content: String): String {
        AppDriver.signIn("13800000005")
        return DataManager.getInstance().dataService
            .publishCreate("", null, "6", null, content, mutableListOf(), null, mutableListOf(), mutableListOf(), null)
            .blockingFirst().id
    }

    /**
     * Reads one batch of the recommend feed and checks whether any FeedVm in it has postId; other
     * item types fail the safe cast and never match.
     */
    private fun inRecommendFeed(postId: String) =
        DataManager.getInstance().dataService.getRecommendFeed(null, 20, 1).blockingFirst().datas.any { (it as? FeedVm)?.id == postId }

    @Test
    fun moderatorDeletesAPostWithAReasonAndItLeavesTheLists() {
        val postId = postAsXiaoXia("审核删除用的测试帖")
        try {
            AppDriver.signIn("13800000003")
            // The new post is in the recommend feed before moderation, which makes the final check
            // that it left meaningful.
            assertTrue(inRecommendFeed(postId))
            val main = openMineTab()
            val page = openSpecialPermission(main)
            val dialog = manage(page, "审核删除用的测试帖")
            // mSpecialFeedVm ties the dialog to the card it opened from, which must be the post
            // just made.
            assertEquals(postId, dialog.mSpecialFeedVm!!.id)
            dialog.dialog!!.findViewById<View>(R.id.btnDel).performClick()
            // Chooses item 0 of the reason list; a null view is enough for performItemClick to
            // call the list's click listener.
            latestAlert().listView.performItemClick(null, 0, 0)
            // Waits for the dialog's view model to report isDoDel before the page is reopened.
            assertTrue(AppDriver.waitUntil { dialog.mSpecialFeedVm!!.isDoDel })
            // Finishing and reopening reloads the lists, where the older pending post must still
            // show and the deleted one must not.
            page.finish()
            val again = openSpecialPermission(main)
            assertTrue(AppDriver.visibleTexts(again).toString(), AppDriver.waitUntil {
                AppDriver.visibleTexts(again).contains("早餐：煎蛋三明治和热牛奶。")
            })
            assertTrue(!AppDriver.visibleTexts(again).contains("审核删除用的测试帖"))
            assertTrue(!inRecommendFeed(postId))
        } finally {
            // Wrapped in runCatching because the moderator's delete may already have removed the
            // post.
            runCatching { DataManager.getInstance().dataService.removeFeed(postId).blockingFirst() }
        }
    }

    /** The manager dialog of the newest post (小夏's), after the special-permission page is opened again. */
    private fun reopenAndManage(main: Activity, page: Activity, dialog: OperationDialogFragment, content: String): Pair<Activity, OperationDialogFragment> {
        // Waits for the action to close the manager dialog before finishing the page, so the
        // reopened lists follow that action.
        assertTrue(AppDriver.waitUntil { dialog.dialog?.isShowing != true })
        page.finish()
        val again = openSpecialPermission(main)
        return again to manage(again, content)
    }

    @Test
    fun moderatorMutesTheAuthorForSomeHoursAndBansThemThenUndoesBoth() {
        val postId = postAsXiaoXia("审核禁言用的测试帖")
        val users = DataManager.getInstance().userService
        try {
            AppDriver.signIn("13800000003")
            val main = openMineTab()
            var page = openSpecialPermission(main)
            var dialog = manage(page, "审核禁言用的测试帖")
            // The card's author is 1005, so mute and ban act on that user, and the cleanup below
            // undoes both for 1005.
            assertEquals("1005", dialog.mSpecialFeedVm!!.topVm.sourceVm.userId)
            // mute: a reason from the list, then the hours
            dialog.dialog!!.findViewById<TextView>(R.id.btnUnspeak).apply { assertEquals("禁言", text.toString()) }.performClick()
            // The first reason opens a second AlertDialog that asks for hours, which latestAlert
            // then waits for.
            latestAlert().listView.performItemClick(null, 0, 0)
            val hours = latestAlert()
            // The hours field is the first shown EditText in that dialog; 2 is entered.
            views(hours.window!!.decorView).filterIsInstance<EditText>().first().setText("2")
            hours.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Reopening replaces both page and dialog, so the later checks read the fresh dialog's
            // button texts.
            reopenAndManage(main, page, dialog, "审核禁言用的测试帖").let { page = it.first; dialog = it.second }
            // muted: the dialog offers to unmute; ban
            assertEquals("解除禁言", dialog.dialog!!.findViewById<TextView>(R.id.btnUnspeak).text.toString())
            dialog.dialog!!.findViewById<TextView>(R.id.btnBan).apply { assertEquals("封停", text.toString()) }.performClick()
            reopenAndManage(main, page, dialog, "审核禁言用的测试帖").let { page = it.first; dialog = it.second }
            // banned: muting is out of reach until the ban is lifted; unban
            assertTrue(!dialog.dialog!!.findViewById<TextView>(R.id.btnUnspeak).isEnabled)
            dialog.dialog!!.findViewById<TextView>(R.id.btnBan).apply { assertEquals("解除封停", text.toString()) }.performClick()
            reopenAndManage(main, page, dialog, "审核禁言用的测试帖").let { page = it.first; dialog = it.second }
            // After unbanning, the ban button reads 封停 again, while the earlier mute still shows
            // as 解除禁言.
            assertEquals("封停", dialog.dialog!!.findViewById<TextView>(R.id.btnBan).text.toString())
            dialog.dialog!!.findViewById<TextView>(R.id.btnUnspeak).apply { assertEquals("解除禁言", text.toString()) }.performClick()
            reopenAndManage(main, page, dialog, "审核禁言用的测试帖").let { page = it.first; dialog = it.second }
            // With both lifted, the mute button is back to 禁言, as at the start.
            assertEquals("禁言", dialog.dialog!!.findViewById<TextView>(R.id.btnUnspeak).text.toString())
        } finally {
            // 小夏 speaks again, is not banned, and her post goes
            runCatching { users.allowUserSpeech("1005").blockingFirst() }
            // Each cleanup call has its own runCatching, so one failing call does not stop the
            // next.
            runCatching { users.unbanUser("1005").blockingFirst() }
            runCatching { DataManager.getInstance().dataService.removeFeed(postId).blockingFirst() }
        }
    }

    @Test
    fun aUserWhoIsNoModeratorHasNoSpecialPermissionEntry() {
        AppDriver.signIn("13800000001")
        val main = openMineTab()
        assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("小鹿") })
        // Once the profile shows the nickname, the entry of a user who is not a moderator is GONE,
        // not just invisible.
        assertEquals(View.GONE, main.findViewById<View>(R.id.ivSpecialPermission).visibility)
    }
}
