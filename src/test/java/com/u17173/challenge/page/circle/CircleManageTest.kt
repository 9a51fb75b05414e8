/*
 * Checks the circle management screen reached from the circle tab's my-circles icon. Edit mode
 * moves circles between the subscribed and other lists, and save writes the new subscriptions
 * through DataManager's data service. Pressing back with unsaved changes asks whether to save. The
 * tests read subscriptions straight from the data service with blockingFirst to see what was
 * stored, and they write back the subscriptions read before each change.
 */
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
import com.u17173.challenge.component.dialog.AskSaveModifyDialog
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.circle.manage.CircleManageActivity
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CircleManageTest {

    /**
     * Depth-first check for an exact text in v or any TextView below it.
     */
    private fun hasText(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { hasText(v.getChildAt(it), text) }
        else -> false
    }

    /**
     * Titles of the laid-out rows only, in screen order; every row must have a tvCircleTitle view.
     */
    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvCircleTitle).text.toString() }

    /**
     * Taps the first laid-out row that holds the circle's name; first throws
     * NoSuchElementException when none does.
     */
    private fun tap(list: RecyclerView, circle: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.first { hasText(it, circle) }.performClick()

    /**
     * Reads what the data service currently stores, apart from any screen.
     */
    private fun mySubscribedTitles(): List<String> =
        DataManager.getInstance().dataService.subscribedCircles.blockingFirst().map { it.title }

    /** Signs in as 小鹿 (王者荣耀, 摄影, 美食) and opens the circle tab. */
    private fun openCircleTab(): Activity {
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(1).performClick()
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(main).contains("我的圈子") })
        return main
    }

    /** Taps the circle tab's my-circles title icon. */
    private fun openManage(main: Activity): CircleManageActivity {
        val tab = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("circle")!!
        tab.requireView().findViewById<View>(R.id.ivIcon).performClick()
        // The cast throws if another activity, or none, was started.
        val manage = AppDriver.followNext(main) as CircleManageActivity
        val subscribed = manage.findViewById<RecyclerView>(R.id.rvSubscribedCircles)
        // The subscribed list must start with exactly these three circles in this order, which the
        // edits below rely on.
        assertTrue(AppDriver.visibleTexts(manage).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(manage).containsAll(listOf("全部圈子", "其他圈子", "原神")) &&
                titles(subscribed) == listOf("王者荣耀", "摄影", "美食")
        })
        return manage
    }

    @Test
    fun editMovesCirclesBetweenListsAndSaveChangesMyCircles() {
        val main = openCircleTab()
        val manage = openManage(main)
        // Kept so that the starting subscriptions can be written back at the end.
        val before = DataManager.getInstance().dataService.subscribedCircles.blockingFirst()
        val subscribed = manage.findViewById<RecyclerView>(R.id.rvSubscribedCircles)
        val others = manage.findViewById<RecyclerView>(R.id.rvUnSubscribedCircles)
        // The same toolbar control enters edit mode and, tapped again, saves.
        manage.findViewById<View>(R.id.toolbarEditOrSave).performClick()
        assertTrue(AppDriver.visibleTexts(manage).containsAll(listOf("编辑圈子", "保存")))

        tap(subscribed, "摄影")
        tap(others, "原神")
        // Moving a circle out removes it from the subscribed list, and moving one in appends it at
        // the end. That gives the order checked here.
        assertTrue(AppDriver.waitUntil { titles(subscribed) == listOf("王者荣耀", "美食", "原神") })
        assertTrue(titles(others).toString(), titles(others).contains("摄影"))

        manage.findViewById<View>(R.id.toolbarEditOrSave).performClick()
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(manage).contains("全部圈子") })
        // The stored order matches the edited list.
        assertEquals(listOf("王者荣耀", "美食", "原神"), mySubscribedTitles())
        AppDriver.savePng(manage, "circle-manage")

        // the circle tab's list follows the save: 原神 among my circles, 摄影 no longer
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.waitUntil(30) {
            val texts = AppDriver.visibleTexts(main)
            // Texts before the recommended-circles header belong to my circles, so the check is
            // limited to that section.
            val mine = texts.takeWhile { it != "推荐圈子" }
            texts.contains("推荐圈子") && mine.contains("原神") && !mine.contains("摄影")
        })
        // the stand-in server lives for the whole run: give 小鹿 back the circles the other tests start from
        DataManager.getInstance().dataService.saveSubscribedCircles(before.map { it.id.toInt() }).blockingFirst()
    }

    @Test
    fun backWithoutChangesLeavesAtOnce() {
        val manage = openManage(openCircleTab())
        // With no edits, back finishes the page directly and adds no save prompt.
        manage.onBackPressed()
        assertTrue(manage.isFinishing)
        assertTrue(manage.supportFragmentManager.fragments.none { it is AskSaveModifyDialog })
    }

    /** Edits: 摄影 leaves my circles; then back. The save prompt must stand on the manage page. */
    private fun backAfterMovingOut(manage: CircleManageActivity): AskSaveModifyDialog {
        manage.findViewById<View>(R.id.toolbarEditOrSave).performClick()
        val subscribed = manage.findViewById<RecyclerView>(R.id.rvSubscribedCircles)
        tap(subscribed, "摄影")
        assertTrue(AppDriver.waitUntil { titles(subscribed) == listOf("王者荣耀", "美食") })
        // The toolbar's left icon acts as back here.
        manage.findViewById<View>(R.id.toolbarLeftIcon).performClick()
        // Its result is not asserted; the single() below fails if the prompt never appeared.
        AppDriver.waitUntil { manage.supportFragmentManager.fragments.any { it is AskSaveModifyDialog } }
        val dialog = manage.supportFragmentManager.fragments.filterIsInstance<AskSaveModifyDialog>().single()
        // The page must stay open while the prompt is showing.
        assertTrue(!manage.isFinishing && dialog.dialog!!.isShowing)
        val texts = listOf(R.id.tvCancel, R.id.tvOk).map { dialog.dialog!!.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("不保存", "保存"), texts)
        return dialog
    }

    @Test
    fun backWithChangesAsksToSaveThenLeavesUnsavedOrSaves() {
        val main = openCircleTab()
        // Written back in finally, so a failed assertion still leaves the starting subscriptions
        // in place.
        val before = DataManager.getInstance().dataService.subscribedCircles.blockingFirst()
        try {
            // 不保存: the page closes and my circles stay as they were
            val first = openManage(main)
            backAfterMovingOut(first).dialog!!.findViewById<View>(R.id.tvCancel).performClick()
            assertTrue(first.isFinishing)
            // Nothing was written, so all three starting circles remain.
            assertEquals(listOf("王者荣耀", "摄影", "美食"), mySubscribedTitles())

            // 保存: the change is saved and the page stays, no longer asking
            val second = openManage(main)
            backAfterMovingOut(second).dialog!!.findViewById<View>(R.id.tvOk).performClick()
            // The save completes after the tap, hence the wait. The page then leaves edit mode,
            // showing its normal title, and stays open.
            assertTrue(AppDriver.waitUntil(30) { mySubscribedTitles() == listOf("王者荣耀", "美食") })
            assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(second).contains("全部圈子") })
            // With nothing left unsaved, back now finishes the page without asking.
            second.onBackPressed()
            assertTrue(second.isFinishing)
        } finally {
            DataManager.getInstance().dataService.saveSubscribedCircles(before.map { it.id.toInt() }).blockingFirst()
        }
    }
}
