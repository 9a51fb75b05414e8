/*
 * Checks that SmartTransformer.applySchedulers runs the upstream work on another thread and hands
 * results to the main thread.
 */
package com.evnolin.android.arch.base.page

import android.os.Looper
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SmartTransformerTest {

    @Test
    fun applySchedulersWorksOffMainAndDeliversOnMain() {
        val main = Thread.currentThread()
        var workThread: Thread? = null
        var deliveryThread: Thread? = null
        Observable.fromCallable { workThread = Thread.currentThread(); 1 }
            .compose(SmartTransformer.applySchedulers())
            .subscribe { deliveryThread = Thread.currentThread() }
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        // Under Robolectric the main looper runs posted work only when idled, so the loop idles it
        // until the result arrives or 5 seconds pass.
        while (deliveryThread == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotEquals(main, workThread)
        assertEquals(main, deliveryThread)
    }
}
