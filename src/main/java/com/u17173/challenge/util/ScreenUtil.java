/*
 * Reads the pixel resolution of the default display.
 */
package com.u17173.challenge.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {
    /**
     * 获取屏幕分辨率
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The array is {width, height} in pixels, in the display's current orientation.
        return new int[]{outMetrics.widthPixels, outMetrics.heightPixels};
    }
}
