/*
 * ImageView that clips everything it draws to a rounded rectangle anchored at its top-left corner.
 * clipRect is reset to the view's size on each layout. setClipScaleX and setClipScaleY set its
 * right and bottom edges directly in pixels, which crops the image until the next layout. The two
 * radii go to addRoundRect as the horizontal and vertical corner radii, so swapRadii exchanges
 * them.
 */
package com.u17173.challenge.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.u17173.challenge.base.R;

/**
 * 圆角矩形 ImageView
 * 裁剪区域以左上角为起点
 * 支持圆角翻转
 */
public class RoundRectImageView extends AppCompatImageView {

    private float startRadius;
    private float endRadius;
    private Path clipPath;
    private RectF clipRect;

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attributes, both radii stay 0 and the corners are square.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectImageView, defStyleAttr, 0);

            float radius = a.getDimension(R.styleable.RoundRectImageView_radius, 0);

            this.startRadius = radius;
            this.endRadius = radius;
        }

        initShapes();
    }

    private void initShapes() {
        clipPath = new Path();
        clipRect = new RectF();
    }

    /**
     * None of the setters request a redraw, so changes appear at the next draw.
     */
    public void swapRadii() {
        float temp = startRadius;
        startRadius = endRadius;
        endRadius = temp;
    }

    public float getEndRadius() {
        return endRadius;
    }

    public float getStartRadius() {
        return startRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(clipRect, startRadius, endRadius, Path.Direction.CW);
        // The clip is applied before the image draws, so everything super.onDraw paints is
        // clipped.
        canvas.clipPath(clipPath);
        try {
            super.onDraw(canvas);

        } catch (Exception e) {
            // On failure the stack trace is printed and the image is left partly drawn or not
            // drawn for this frame.
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        clipRect.right = getWidth();
        clipRect.bottom = getHeight();
    }

    public void setClipScaleX(float scaleX) {
        // The value is the right edge in pixels, not a scale factor; for example, 50 on a
        // 200-pixel view shows only the left 50 pixels.
        clipRect.right = scaleX;
    }

    public void setClipScaleY(float scaleY) {
        clipRect.bottom = scaleY;
    }

    public void setEndRadius(float endRadius) {
        this.endRadius = endRadius;
    }

    public void setStartRadius(float startRadius) {
        this.startRadius = startRadius;
    }

}
