package com.evnolin.android.arch.base.event;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Receives each activity touch event after the activity has dispatched it, with the dispatch
 * result.
 */
public interface SmartTouchEventListener {

    /**
     * 分发事件
     *
     * @param activity
     * @param ev
     * @param hasConsumed Activity是否有消费事件
     */
    void dispatchTouchEvent(Activity activity, MotionEvent ev, Boolean hasConsumed);
}
