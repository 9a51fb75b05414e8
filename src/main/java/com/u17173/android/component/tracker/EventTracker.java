/*
 * Passes a clicked view to the Tracker singleton's trackView.
 */
package com.u17173.android.component.tracker;

import android.view.View;

/**
 * 统计控件点击
 */
public class EventTracker {

    public static void trackClick(View view) {
        Tracker.getInstance().trackView(view);
    }
}
