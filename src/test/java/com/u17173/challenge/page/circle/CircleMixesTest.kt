/*
 * Drives the circle and mix screens through the UI under Robolectric. The first test goes from the
 * main screen's circle tab into one circle, then its curated tab and its full mix list, and
 * finally into one mix's detail. The second test opens the mix group page through the router and
 * filters it by circle. Each step waits for a text before tapping it, and each new screen is the
 * one AppDriver.followNext yields after the screen before, so the steps must run in this order.
 */
package com.u17173.challenge.page.circle

import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.circle.home.CircleHomeActivity
import com.u17173.challenge.page.circle.home.mix.MixListActivity
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.mix.MixDetailActivity
import com.u17173.challenge.page.mix.list.MixGroupActivity
import com.u17173.challenge.router.AppRouter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CircleMixesTest {

    @Test
    fun handpickAllMixesOpensTheCirclesMixListAndAMixOpensItsDetail() {
        // The account is signed in before launch, so the main screen loads that account's circles.
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // The tab is chosen by its position as the second child of llTabs, so reordering the tabs
        // changes which screen this test opens.
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(1).performClick()
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(main).contains("王者荣耀") })
        // The circle tab fragment is looked up by its tag "circle"; the !! fails the test at once
        // if no fragment has that tag.
        val tab = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("circle")!!
        AppDriver.clickText(tab.requireView().findViewById<RecyclerView>(android.R.id.list), "王者荣耀")
        val circle = AppDriver.followNext(main)!! as CircleHomeActivity
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(circle).contains("精选") })
        AppDriver.clickText(circle.findViewById(R.id.tabIndicator), "精选")
        // The assertion message is the list of texts seen, so a failure shows what the circle page
        // actually loaded.
        assertTrue(AppDriver.visibleTexts(circle).toString(), AppDriver.waitUntil(30) { AppDriver.visibleTexts(circle).contains("全部合辑 (1)") })
        AppDriver.clickText(circle.window.decorView, "全部合辑 (1)")

        val mixes = AppDriver.followNext(circle)!!
        assertTrue(mixes.javaClass.name, mixes is MixListActivity)
        // Both of this circle's texts must show and the other circle's mix must not, which checks
        // that the list is limited to the circle tapped.
        assertTrue(AppDriver.visibleTexts(mixes).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(mixes).containsAll(listOf("五排上分攻略合辑", "阵容和位置, 一篇看懂")) && !AppDriver.visibleTexts(mixes).contains("周末随拍合辑")
        })
        AppDriver.savePng(mixes, "circle-mixes")
        AppDriver.clickText(mixes.window.decorView, "五排上分攻略合辑")
        val detail = AppDriver.followNext(mixes)!!
        assertTrue(detail.javaClass.name, detail is MixDetailActivity)
    }

    @Test
    fun theMixGroupPageListsEveryCirclesMixesByCircle() {
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // The router starts the page on its own, and the activity it starts is then taken as the
        // one following main.
        AppRouter.MixListRouter.open()
        val group = AppDriver.followNext(main)!!
        assertTrue(group.javaClass.name, group is MixGroupActivity)
        assertTrue(AppDriver.visibleTexts(group).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(group).containsAll(listOf("合辑列表", "全部", "王者荣耀", "摄影", "五排上分攻略合辑", "周末随拍合辑"))
        })
        // Tapping the chip in midCircles must narrow the list: afterwards only that circle's mix
        // remains and the other circle's mix is gone.
        AppDriver.clickText(group.findViewById(R.id.midCircles), "摄影")
        assertTrue(AppDriver.visibleTexts(group).toString(), AppDriver.waitUntil(30) {
            val texts = AppDriver.visibleTexts(group)
            texts.contains("周末随拍合辑") && !texts.contains("五排上分攻略合辑")
        })
        AppDriver.savePng(group, "mix-group")
    }
}
