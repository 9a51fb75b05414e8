/*
 * Tests the search screen opened from the home search icon. The tests cover hot searches, result
 * tabs for posts, users and mixes, the history row, the suggestion list, and tearing the screen
 * down. Every test except the last enters through openSearchFromHome, which signs in one seeded
 * mobile. Words are submitted only through search(), which sets the text and fires the keyboard
 * search action with fixed pauses around it. The w360dp-h640dp-xhdpi qualifier and native graphics
 * fix the size and drawing the views are laid out with, and savePng captures that.
 */
package com.u17173.challenge.page.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.search.input.widget.SearchTagView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchTest {

    private fun openSearchFromHome(): Activity {
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // findViewById returns null until the icon is in the hierarchy, so the click waits until
        // waitUntil has seen it.
        assertTrue(AppDriver.waitUntil { main.findViewById<View>(R.id.ivSearch) != null })
        main.findViewById<View>(R.id.ivSearch).performClick()
        val search = AppDriver.followNext(main)!!
        assertTrue(search.javaClass.name, search is SearchActivity)
        return search
    }

    /** Types [word], pauses as a person does, presses the keyboard's search key and lets the screen settle. */
    private fun search(activity: Activity, word: String) {
        val input = activity.findViewById<EditText>(R.id.etSearch)
        input.setText(word)
        // The condition is always false, so each waitUntil(1) just runs until its limit and works
        // as a pause. The first pause sits between typing and submitting, and the second gives
        // results time to arrive.
        AppDriver.waitUntil(1) { false }
        // Calling onEditorAction with IME_ACTION_SEARCH reaches the editor's action listener the
        // way the keyboard key would, with no keyboard shown.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppDriver.waitUntil(1) { false }
    }

    private fun tab(activity: Activity, title: String): View {
        val views = ArrayList<View>()
        activity.window.decorView.findViewsWithText(views, title, View.FIND_VIEWS_WITH_TEXT)
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the title, including result
        // rows, so only SimplePagerTitleView hits count. first throws if no such tab exists.
        return views.first { it is SimplePagerTitleView }
    }

    @Test
    fun homeSearchBoxFindsMatchingPostsAndUsers() {
        val search = openSearchFromHome()
        // hot searches: the most subscribed circles, then the hot words (seed.json)
        assertTrue(AppDriver.visibleTexts(search).toString(), AppDriver.waitUntil {
            AppDriver.visibleTexts(search).containsAll(listOf("热门搜索", "番茄牛腩", "红石"))
        })

        search(search, "番茄")
        assertTrue(AppDriver.visibleTexts(search).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(search).containsAll(listOf("动态", "主题", "合辑", "用户", "自制番茄牛腩"))
        })
        AppDriver.savePng(search, "search-result-posts")

        search(search, "阿橙")
        // The word is searched first and the tab switched afterwards, so the 用户 tab shows results
        // for the new word.
        tab(search, "用户").performClick()
        assertTrue(AppDriver.visibleTexts(search).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(search).containsAll(listOf("阿橙", "认证玩家"))
        })
        // The signed-in mobile 13800000001 belongs to 小鹿, so that user must not appear among the
        // results for 阿橙.
        assertFalse(AppDriver.visibleTexts(search).contains("小鹿"))

        // 合辑: the mixes whose title holds the word
        search(search, "攻略")
        tab(search, "合辑").performClick()
        assertTrue(AppDriver.visibleTexts(search).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(search).contains("五排上分攻略合辑")
        })
    }

    private fun historyShown(activity: Activity): List<String> {
        val history = activity.findViewById<ViewGroup>(R.id.flHistory)
        // Every child is cast to SearchTagView, so any other child type in flHistory would throw
        // ClassCastException. The list keeps the row's order.
        return (0 until history.childCount).map { (history.getChildAt(it) as SearchTagView).title }
    }

    @Test
    fun historyKeepsNewestFirstWithoutRepeatsAndClears() {
        val search = openSearchFromHome()
        assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(search).contains("热门搜索") })
        // Worked example: searching 三体, then 红石, then 三体 must give [三体, 红石]. The repeated word
        // moves to the front instead of being added twice. Each step waits until the word just
        // searched heads the row.
        for (word in listOf("三体", "红石", "三体")) {
            search(search, word)
            assertTrue(AppDriver.waitUntil { historyShown(search).firstOrNull() == word })
        }
        // Emptying the box brings back the search home, where the 搜索历史 section is shown.
        search.findViewById<EditText>(R.id.etSearch).setText("")
        assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(search).contains("搜索历史") })
        assertEquals(listOf("三体", "红石"), historyShown(search))

        search.findViewById<View>(R.id.tvCleanHistory).performClick()
        // This is checked right after the click with no wait, so clearing has to hide the section
        // at once.
        assertFalse(AppDriver.visibleTexts(search).contains("搜索历史"))
        assertTrue(historyShown(search).isEmpty())
    }

    @Test
    fun clearingTheBoxWhileItSuggestsAWordWithoutMatchesShowsTheSearchHomeAgain() {
        val search = openSearchFromHome()
        assertTrue(AppDriver.waitUntil { AppDriver.visibleTexts(search).contains("热门搜索") })
        val input = search.findViewById<EditText>(R.id.etSearch)
        // no suggestion matches: the box suggests the typed word alone
        input.setText("无此词")
        val suggestions = search.findViewById<RecyclerView>(R.id.rvSuggestion)
        // setText alone, without the search action, is enough to open the suggestion list.
        assertTrue(AppDriver.waitUntil { suggestions.isShown && suggestions.adapter?.itemCount == 1 })
        input.setText("")
        // The home block must come back within a limit of 3 after the box is emptied, and the
        // suggestion list must be hidden by then.
        assertTrue(AppDriver.waitUntil(3) { search.findViewById<View>(R.id.llHome).isShown })
        assertFalse(suggestions.isShown)
    }

    @Test
    fun theMainScreenStopsWithoutCrashingAfterTheSearchOpenedOverItWasClosed() {
        AppDriver.signIn("13800000001")
        // Controllers are used instead of launch so the test can drive each lifecycle step itself.
        val mainController = AppDriver.launchController(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        val main = mainController.get()
        assertTrue(AppDriver.waitUntil { main.findViewById<View>(R.id.ivSearch) != null })
        main.findViewById<View>(R.id.ivSearch).performClick()
        val searchController = AppDriver.followNextController(main)!!
        assertTrue(searchController.get().javaClass.name, searchController.get() is SearchActivity)
        // the search screen is closed first, then the main screen goes to the background
        searchController.pause().stop().destroy()
        // Nothing is asserted here. The test passes as long as this teardown order throws nothing.
        mainController.pause().stop().destroy()
    }
}
