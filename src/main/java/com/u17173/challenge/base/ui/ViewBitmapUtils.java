/*
 * Measures a detached view at its natural size, lays it out and draws it into a new ARGB bitmap.
 */
package com.u17173.challenge.base.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把一个(未加入界面的)视图测量、布局后画成 Bitmap.
 */
public class ViewBitmapUtils {

    public static Bitmap toBitmap(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // Returns null for a zero-sized view, since createBitmap cannot make an empty bitmap, so
        // callers must check the result.
        if (width <= 0 || height <= 0) {
            return null;
        }
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
