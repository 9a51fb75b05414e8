/*
 * Wraps an activity's content in a full-screen frame that watches for a drag starting at the left
 * screen edge and shows an arrow in a separate floating window while the finger moves.
 * wrapActivity moves the root view under this group; onInterceptTouchEvent claims a gesture
 * pressed inside the edge strip, and onTouchEvent then adds the arrow window on down, updates its
 * progress and vertical position on move, and on up or cancel removes it and calls the activity's
 * back handling when released far enough right. One window params object is created up front and
 * reused for every add and update.
 */
package com.evnolin.android.component.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 根视图
 */
public class SwipeBackViewGroup extends FrameLayout {

    private static final String TAG = "SwipeBackViewGroup";

    // 拖动手势判定临界值
    private float swipeThreshold = 0;
    private static final int EDGE_WIDTH_DP = 16;// 可触发滑动的侧边宽度

    private int screenWidth, screenHeight;

    private BackView backView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private Activity activity;

    private float downX;
    /**
     * True from an edge press until release or cancel; it decides both interception and whether
     * touches drive the arrow.
     */
    private boolean swiping = false;

    public SwipeBackViewGroup(Context context) {
        this(context, null);
    }

    public SwipeBackViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        initViews();
    }

    private void initViews() {
        int[] screenSize = DisplayUtils.getScreenSize(activity);
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];
        // Integer division before widening, e.g. 1080 px gives 360.
        swipeThreshold = screenWidth / 3;
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams(screenWidth);
        backView = new BackView(activity);
    }

    /**
     * Builds the arrow window's params: fixed width, zero height until a press, attached to the
     * app window, not taking focus and letting outside touches through; x is then set to minus
     * half the screen width, e.g. -540 for 1080 px.
     */
    private void initLayoutParams(int screenWidth) {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = dpToPx(SwipeBackConstants.WINDOW_WIDTH_DP);
        // 高度在按下时再设置
        layoutParams.height = 0;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // 可见区域
        layoutParams.x = -screenWidth >> 1;
    }


    /**
     * WindowManager.updateViewLayout 更新布局
     *
     * @param v
     * @param params
     */
    private void updateView(View v, ViewGroup.LayoutParams params) {
        // Failures, such as the arrow window not being attached, are logged and ignored.
        try {
            windowManager.updateViewLayout(v, params);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 拦截器
     *
     * @param ev
     * @return
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float curX = ev.getRawX();
        switch (ev.getAction()) {
            // Only a press within 16dp of the left screen edge starts a swipe; the flag stays set,
            // and keeps intercepting, until onTouchEvent sees up or cancel.
            case MotionEvent.ACTION_DOWN:
                // 按下时在侧边范围内才开始滑动
                if (curX <= dpToPx(EDGE_WIDTH_DP)) {
                    swiping = true;
                }
                break;
        }
        // Returning true takes the gesture from child views, so its remaining events go to
        // onTouchEvent.
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float curX = event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                // Shows the arrow at full height, vertically centred on the finger: y is the raw
                // touch y minus half the screen height, e.g. 1500 on a 1920 px screen gives 540.
                // Initial progress is the press's raw x, which the edge check keeps within 16dp.
                if (swiping) {
                    backView.setProgress(Math.abs(curX));
                    layoutParams.height = dpToPx(SwipeBackConstants.VIEW_HEIGHT_DP);
                    // 垂直中心偏移
                    layoutParams.y = (int) (event.getRawY() - (screenHeight >> 1));
                    addViewSafely(backView, layoutParams);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Progress follows half the horizontal travel only while travel stays within the
                // threshold, e.g. 200 px gives 100 against a 360 px threshold; beyond it the last
                // progress is kept while the window still follows the finger vertically.
                float moveDistance = curX - downX;// 移动距离
                if (swiping) {
                    // 只负责绘制箭头，不再偏移
                    if (Math.abs(moveDistance) <= swipeThreshold) {
                        backView.setProgress(Math.abs(moveDistance) / 2);
                    }
                    layoutParams.y = (int) (event.getRawY() - (screenHeight >> 1));
                    updateView(backView, layoutParams);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    // The release point's raw x, not the travel, is compared with a third of the
                    // screen width, e.g. releasing at x 400 on a 1080 px screen goes back.
                    if (curX >= swipeThreshold) {
                        goBack();
                    }
                    removeViewSafely(backView);
                }
                // Reset on every up or cancel, even without a swipe, so the next gesture starts
                // from no swipe and zero progress.
                swiping = false;
                backView.setProgress(0);
                break;
        }
        // Every event is consumed, whether or not a swipe is in progress.
        return true;
    }

    /**
     * 返回到上级页面
     */
    private void goBack() {
        activity.onBackPressed();
    }

    /**
     * 将Activity的根视图移到Group中，并设置窗口背景
     *
     * @param activity
     */
    public void wrapActivity(Activity activity) {
        // 安全检验
        if (getParent() != null) {
            // An already attached group returns here, so a second call doesn't move the root view
            // again.
            return;
        }
        // 获取默认主题
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // Resource id of the theme's window background, or 0 when the attribute is not set.
        int windowBackground = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View rootView = decorView.findViewById(android.R.id.content);
        // rootView的父布局就是 decorView了
        while (rootView.getParent() != decorView) {
            // Walks up from the content view to the decor view's direct child.
            rootView = (View) rootView.getParent();
        }
        rootView.setBackgroundResource(windowBackground);
        // 移除rootView，把rootView放到自己的 content 下
        decorView.removeView(rootView);
        // Order matters: a view can have only one parent, so the root must leave the decor view
        // before it is added here; this group then takes its place under the decor view.
        this.addView(rootView);
        decorView.addView(this);
    }

    /**
     * 从windowManager中移除view
     *
     * @param v
     */
    private void removeViewSafely(View v) {
        try {
            // removeViewImmediate removes the window synchronously; failures, such as the view not
            // being attached, are logged.
            windowManager.removeViewImmediate(v);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 安全添加view
     *
     * @param view
     * @param params
     */
    private void addViewSafely(View view, ViewGroup.LayoutParams params) {
        // A view that already has a parent can't be added as a window, so it is detached first.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // No window is added for an activity that is finishing.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        // A BadTokenException, thrown when the activity's window token is no longer valid, is
        // logged instead of ending touch handling.
        try {
            windowManager.addView(view, params);
        } catch (WindowManager.BadTokenException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private int dpToPx(float dp) {
        return DisplayUtils.dpToPx(getContext(), dp);
    }

}
