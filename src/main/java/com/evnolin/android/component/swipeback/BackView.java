/*
 * Draws the swipe-back indicator: a bulge growing out of the left edge with a white left-pointing
 * chevron on it, both sized by the horizontal progress set through setProgress. Each draw rebuilds
 * the two paths from progress and the fixed view height, and fades the whole view in as progress
 * grows, reaching alpha 1 at a sixth of the screen width.
 */
package com.evnolin.android.component.swipeback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 返回的图案风格，两个控制点
 */
public class BackView extends View {

    private static final String TAG = "SwipeBackView";

    private Path curvePath;
    private Paint curvePaint;
    private Path arrowPath;
    private Paint arrowPaint;

    private float progress = 0;// 滑动距离
    private float viewHeight = 0;// 箭头View高度


    public BackView(Context context) {
        this(context, null);
    }

    public BackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 初始化画笔和画板
     */
    private void initPaints() {

        // Converted to pixels once; every path coordinate is a fraction of this height.
        viewHeight = dpToPx(SwipeBackConstants.VIEW_HEIGHT_DP);

        curvePath = new Path();
        arrowPath = new Path();

        curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        curvePaint.setColor(getResources().getColor(R.color.back_view_color));
        curvePaint.setStrokeWidth(1);

        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arrowPaint.setColor(Color.WHITE);
        arrowPaint.setStrokeWidth(8);

        // Starts fully transparent; onDraw raises alpha as progress grows.
        setAlpha(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制矩形和弧形
        curvePath.reset();
        curvePath.moveTo(0, 0);
        // 设置控制点x轴坐标
        float baseControlX = progress / 3;
        // The curve leaves the top-left corner and bends out to x = progress/3 at 3/8 of the
        // height; e.g. progress 120 and height 780 give the point (40, 292.5).
        curvePath.quadTo(0, viewHeight / 4, baseControlX, viewHeight * 3 / 8);
        // The middle segment's control point sits at 5/8 of progress on the vertical centre, (75,
        // 390) in the same example, forming the bulge before the path returns to the left edge at
        // the bottom.
        curvePath.quadTo(progress * 5 / 8, viewHeight / 2, baseControlX, viewHeight * 5 / 8);
        curvePath.quadTo(0, viewHeight * 6 / 8, 0, viewHeight);
        canvas.drawPath(curvePath, curvePaint);

        // 以整个屏幕的宽度为模板，计算箭头的大小和移动范围
        int screenWidth = DisplayUtils.getScreenSize(getContext())[0];
        // Screen width and a sixth of it are read on every draw; e.g. 1080 px gives space 180.
        int space = screenWidth / 6;
        arrowPath.reset();
        // Arm ends sit 5dp times progress/space to the right of the tip at progress/6, so the
        // chevron opens as it is dragged; e.g. progress 90 with space 180 spreads them by half of
        // 5dp. The arms end at 16.1/32 and start at 15.9/32 of the height, so they overlap
        // slightly at the tip.
        arrowPath.moveTo((progress / 6) + dpToPx(5) * (progress / space), viewHeight * 15 / 32);
        arrowPath.lineTo(progress / 6, viewHeight * 16.1F / 32);
        arrowPath.moveTo(progress / 6, viewHeight * 15.9F / 32);
        arrowPath.lineTo((progress / 6) + dpToPx(5) * (progress / space), viewHeight * 17 / 32);

        canvas.drawPath(arrowPath, arrowPaint);

        // 随着拉动的距离调整箭头的透明度
        setAlpha(progress / (screenWidth / 6));
    }

    /**
     * 滑动的距离
     *
     * @param progress
     */
    public void setProgress(float progress) {
        // invalidate schedules onDraw, which rebuilds both paths from this value.
        this.progress = progress;
        // 重绘
        invalidate();
    }

    public float getBackViewHeight() {
        return viewHeight;
    }

    private int dpToPx(float dp) {
        return DisplayUtils.dpToPx(getContext(), dp);
    }

}
