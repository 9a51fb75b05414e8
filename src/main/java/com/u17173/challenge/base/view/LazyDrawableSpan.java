/*
 * ImageSpan that keeps its drawable behind a weak reference for drawing and centres the image
 * vertically on the text. getSize reshapes the line's font metrics around the middle of the text
 * and reports the right edge of the drawable's bounds as the width. draw then shifts the canvas so
 * the drawable's middle meets the text's middle.
 */
package com.u17173.challenge.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 缓存 Drawable 的 ImageSpan
 * 绘制时使图片与文字垂直居中
 */
public class LazyDrawableSpan extends ImageSpan {

    private WeakReference<Drawable> cachedDrawableRef;

    public LazyDrawableSpan(Context context, int resId) {
        super(context, resId, ALIGN_BASELINE);
    }

    public LazyDrawableSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public LazyDrawableSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * 若已缓存，返回缓存图片；若未缓存，则返回 getDrawable() 并缓存
     *
     * @return 缓存图片或新获取的图片
     */
    private Drawable getCachedDrawable() {
        // The cached drawable can be reclaimed at any time, and then getDrawable is called again
        // and the cache is refreshed.
        Drawable drawable = null;
        WeakReference<Drawable> wr = cachedDrawableRef;
        if (wr != null) {
            drawable = wr.get();
        }
        if (drawable == null) {
            drawable = getDrawable();
            cachedDrawableRef = new WeakReference<Drawable>(drawable);
        }

        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int transY = (fontMetricsInt.descent + y); // 文字底部的 y 坐标
        // For example, y 100, ascent -30 and descent 10 put the text between 70 and 110. A
        // 20-pixel-tall drawable gives transY 110 - 20 - 10 = 80, so it spans 80 to 100 with its
        // centre at 90.
        transY = transY - (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 - (b.getBounds().bottom - b.getBounds().top) / 2;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reads getDrawable directly rather than going through the cache.
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            // This is the text middle relative to the baseline: ascent -30 and descent 10 give
            // -10. A 20-pixel drawable then sets ascent to -20 and bottom to 0.
            int baseline = fmPaint.ascent + (fmPaint.descent - fmPaint.ascent) / 2;
            int drawH = rect.bottom - rect.top;
            fm.ascent =  baseline - drawH / 2;
            fm.top = fm.ascent;
            fm.bottom = baseline + drawH / 2;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }
}
