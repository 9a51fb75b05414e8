/*
 * Dispatches a synthetic ACTION_CANCEL so the view drops its current gesture, then recycles the
 * event.
 */
package com.u17173.challenge.util

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * 取消视图当前的触摸（停止列表跟随手指滚动）
 */
object TouchUtils {

    fun cancelTouch(view: View) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
}
