/*
 * Reads the default display's size in pixels through WindowManager and returns it as [width,
 * height]; BaseGridAdapter reads index 1 as the screen height.
 */
package com.evnolin.android.component.ninegridimageview.d;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

    public static int[] getScreenSize(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills outMetrics in place.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int[] screenSize = new int[]{0, 0};
        screenSize[0] = outMetrics.widthPixels;
        screenSize[1] = outMetrics.heightPixels;
        return screenSize;
    }
}
