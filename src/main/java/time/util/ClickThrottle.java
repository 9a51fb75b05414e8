/*
 * Reports whether a click came within 500 ms of the last accepted click; the state is static and
 * the check synchronized, so all callers share one clock.
 */
package time.util;

import android.os.SystemClock;

/**
 * 防止连续点击：两次点击间隔小于 500 毫秒时视为快速点击
 */
public class ClickThrottle {
    private static final long MIN_INTERVAL = 500L;
    /**
     * Starting at minus the interval makes the first call never fast: at time 0, 0 − (−500) = 500,
     * which is not under 500.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        if (!fast) lastClickTime = now;
        return fast;
    }
}
