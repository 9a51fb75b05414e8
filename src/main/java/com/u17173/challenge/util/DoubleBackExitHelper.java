/*
 * Carries out "press back twice to exit" with a press counter and the time of the first press. The
 * caller's back handler should consume the event while onBackPressed returns true and exit when it
 * returns false.
 */
package com.u17173.challenge.util;

import android.content.Context;

import com.u17173.challenge.base.toast.ToastHelper;

/**
 * 双击退出应用
 */
public class DoubleBackExitHelper {
    private int backPressCount;
    /**
     * Time in ms of the press that armed the exit; it is compared against intervalMillis.
     */
    private long lastBackPressTime;
    /**
     * 时间间隔
     */
    private long intervalMillis;
    private Context context;

    public DoubleBackExitHelper(Context context) {
        // The default window is 2000 ms.
        this(context, 2000);
    }

    public DoubleBackExitHelper(Context context, long intervalMillis) {
        this.context = context;
        this.intervalMillis = intervalMillis;
    }

    /**
     * 按了返回按钮
     *
     * @return true 表示本次只提示不退出，false 表示应该退出
     */
    public boolean onBackPressed() {
        // On the first press the helper is armed, a prompt toast is shown, and the event is
        // consumed.
        if (backPressCount == 0) {
            ++backPressCount;
            lastBackPressTime = System.currentTimeMillis();
            ToastHelper.show("再按一次退出");
            return true;
        }

        long now = System.currentTimeMillis();
        // A second press within the window means exit. With a 2000 ms window, a press 1500 ms
        // later returns false.
        if (now - lastBackPressTime < intervalMillis) {

            return false;
        }
        // A late press, e.g. 2500 ms after the first, resets the counter. The recursive call then
        // treats it as a new first press, so the toast reappears and the window restarts.
        backPressCount = 0;
        return onBackPressed();
    }
}
