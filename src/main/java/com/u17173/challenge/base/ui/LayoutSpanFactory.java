/*
 * Renders an inflated layout into a bitmap once and wraps it as a text span, so a small labelled
 * badge can sit inline in text.
 */
package com.u17173.challenge.base.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.u17173.challenge.base.view.LazyDrawableSpan;

/**
 * 把一个布局画成图片，作为文字中的 Span（如「楼主」标签）
 */
public final class LayoutSpanFactory {

    private LayoutSpanFactory() {
    }

    public static LazyDrawableSpan createSpan(Context context, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // An UNSPECIFIED spec of 0 lets the view take its natural wrap size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        // Each side is clamped to at least 1 pixel because Bitmap.createBitmap rejects a zero
        // width or height, so an empty layout still gives a tiny span instead of throwing.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // The bounds are set to the bitmap size so the span can read its size from them.
        drawable.setBounds(0, 0, width, height);
        return new LazyDrawableSpan(drawable);
    }
}
