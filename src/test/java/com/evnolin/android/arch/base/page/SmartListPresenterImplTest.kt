/*
 * Drives SmartListPresenterImpl against a recorded SmartListView: loadData only notes the page
 * number, and the tests feed results back through onDataLoadSuccess and onDataLoadFail by hand.
 * JUnit makes a fresh instance per test, so each test starts with an empty recorder and load list.
 */
package com.evnolin.android.arch.base.page

import com.evnolin.android.arch.base.model.LoadMoreVm
import com.evnolin.android.arch.base.mvp.SmartListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmartListPresenterImplTest {
    /**
     * isLoadMoreEnable answers true so the presenter takes its load-more path; other methods with
     * a primitive boolean result answer false.
     */
    private val recorder = CallRecorder(SmartListView::class.java, mapOf("isLoadMoreEnable" to true))
    private val loads = mutableListOf<Int>()

    private val presenter = object : SmartListPresenterImpl() {
        override fun getView() = recorder.view
        override fun loadData() {
            loads.add(mPageInfo.pageNo)
        }
        fun succeed(items: List<Any>, isFinish: Boolean) = onDataLoadSuccess(items, isFinish)
        fun fail() = onDataLoadFail()
    }

    @Test
    fun firstPageThenLoadMoreAppendsAfterTheLoadedItems() {
        presenter.start()
        val first = loads.single()
        assertEquals("showLoading", recorder.names().first())

        val firstPage = (1..10).toList()
        presenter.succeed(firstPage, false)
        val shown = recorder.args("refreshList")[0] as List<*>
        // Ten items plus a trailing LoadMoreVm make 11.
        assertEquals(11, shown.size)
        assertTrue(shown.last() is LoadMoreVm)
        assertEquals(listOf(true), recorder.args("onLoadMoreSuccess"))

        presenter.onLoadMore()
        assertEquals(listOf(first, first + 1), loads)
        presenter.succeed(firstPage + (11..15).toList(), true)
        // The second result holds all 15 items; the arguments after the first are expected to be
        // 10 and 5, the 10 already shown and the 5 new ones.
        assertEquals(listOf(10, 5), recorder.args("loadMoreList").drop(1))
        assertEquals(listOf(false), recorder.args("onLoadMoreSuccess"))

        presenter.onRefresh()
        // Refresh asks for the first page number again.
        assertEquals(listOf(first, first + 1, first), loads)
    }

    @Test
    fun failureShowsErrorViewOnlyBeforeAnythingWasShown() {
        presenter.start()
        presenter.fail()
        assertTrue("showLoadFail" in recorder.names())

        presenter.retryLoad()
        presenter.succeed(listOf("a"), false)
        // Clearing after the first success leaves only the calls made once content has been shown.
        recorder.clear()
        presenter.onRefresh()
        presenter.fail()
        assertFalse("showLoadFail" in recorder.names())

        presenter.onLoadMore()
        presenter.fail()
        assertTrue("onLoadMoreFail" in recorder.names())
        assertFalse("showLoadFail" in recorder.names())
    }

    @Test
    fun emptyFirstPageShowsEmptyView() {
        presenter.start()
        presenter.succeed(emptyList(), true)
        assertTrue("showEmpty" in recorder.names())
        assertFalse("refreshList" in recorder.names())
    }
}
