/*
 * Static entry point that forwards a clicked view to the Tracker singleton.
 */
package com.u17173.android.component.tracker;

import android.view.View;

public class ClickTracker {

    public static void trackView(View view) {
        Tracker.getInstance().trackView(view);
    }

}
