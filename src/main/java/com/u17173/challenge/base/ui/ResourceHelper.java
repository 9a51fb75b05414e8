/*
 * Reads colours, strings, drawables and dimensions from the application's resources, so it needs
 * no Activity context.
 */
package com.u17173.challenge.base.ui;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evnolin.android.arch.base.app.Smart;

/**
 * 从 Application 读取资源
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(Smart.getApp(), colorId);
    }

    public static String getString(int stringId) {
        return Smart.getApp().getString(stringId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(Smart.getApp(), drawableId);
    }

    public static float getDimension(int dimenId) {
        return Smart.getApp().getResources().getDimension(dimenId);
    }

    /**
     * Converts density-independent pixels to pixels and rounds to the nearest whole pixel; for
     * example, 10 dp at density 2.75 gives 27.5, which rounds to 28.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Smart.getApp().getResources().getDisplayMetrics().density);
    }
}
