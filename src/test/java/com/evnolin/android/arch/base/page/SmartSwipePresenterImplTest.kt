/*
 * Checks SmartSwipePresenterImpl through a recorded SmartSwipeView, noting the isRefresh flag of
 * each loadData call; it runs on the plain JVM without Robolectric.
 */
package com.evnolin.android.arch.base.page

import com.evnolin.android.arch.base.mvp.SmartSwipeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SmartSwipePresenterImplTest {
    private val recorder = CallRecorder(SmartSwipeView::class.java)
    private val loads = mutableListOf<Boolean>()

    private val presenter = object : SmartSwipePresenterImpl() {
        override fun getView() = recorder.view
        override fun loadData(isRefresh: Boolean) {
            loads.add(isRefresh)
        }
    }

    @Test
    fun refreshReloadsAndErrorViewOnlyShowsBeforeFirstSuccess() {
        presenter.start()
        presenter.onLoadDataFail()
        assertTrue("showLoadFail" in recorder.names())

        presenter.retryLoad()
        presenter.onLoadDataSuccess()
        presenter.onRefresh()
        // start and retryLoad load with false, and only onRefresh loads with true.
        assertEquals(listOf(false, false, true), loads)

        recorder.clear()
        presenter.onLoadDataFail()
        presenter.onLoadDataSuccess()
        assertFalse("showLoadFail" in recorder.names())
        // Once content has been shown, a later failure shows no error view and a success only
        // stops the refresh indicator.
        assertFalse("showContent" in recorder.names())
        assertEquals(listOf(false), recorder.args("setRefreshing"))
    }
}
