/*
 * Acts as a nested-scrolling child that never scrolls content itself: vertical finger drags become
 * distances offered to the nested-scrolling parent, first as pre-scroll and then as unconsumed
 * scroll, and on lift the measured velocity drives a fling whose per-frame steps are offered the
 * same way. onTouchEvent feeds a VelocityTracker with event copies shifted by the window offsets
 * the parent reports, so the view's own movement is taken into account. FlingRunnable owns an
 * OverScroller and reposts itself each animation frame until the scroller finishes or the parent
 * refuses the remaining distance. The overridden nested-scrolling methods delegate to a lazily
 * created NestedScrollingChildHelper; a touch-type session spans the drag and a non-touch session
 * spans the fling.
 */
package com.u17173.challenge.component.swipeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * 作为嵌套滑动的子 View，把触摸滑动和 fling 分发给父 View。
 */
public class NestedFrameLayout extends FrameLayout implements NestedScrollingChild2 {
    
    private static final String TAG = "NestedFrameLayout";
    
    /**
     * Shared by every instance's FlingRunnable as the OverScroller's curve.
     */
    static final Interpolator INTERPOLATOR = new EaseOutQuintInterpolator();
    
    /**
     * Last touch Y in view coordinates, shifted by window offsets so the next move's delta
     * excludes how far the parent moved this view.
     */
    private int lastY;
    
    private int lastX;
    
    /**
     * Obtained on the first touch event and then only cleared on up or cancel, so one instance is
     * reused across gestures.
     */
    private VelocityTracker velocityTracker;
    
    private int minFlingVelocity;
    
    /**
     * Upper bound in pixels per second passed to computeCurrentVelocity.
     */
    private int maxFlingVelocity;
    
    private FlingRunnable flingRunnable;
    
    /**
     * Gates only some ACTION_* logs; the other Log calls run regardless.
     */
    private boolean debug = true;
    
    private NestedScrollingChildHelper scrollingChildHelper;
    
    /**
     * 当前追踪的手指 ID。
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    
    /**
     * 嵌套滚动时本 View 在窗口中的偏移
     */
    private final int[] windowOffset = new int[2];
    
    /**
     * 父 View 在 pre-scroll 中消耗的距离
     */
    private final int[] scrollConsumed = new int[2];
    
    /**
     * 累计的嵌套偏移，用于修正交给 VelocityTracker 的坐标
     */
    private final int[] nestedOffsets = new int[2];
    
    /**
     * Every constructor ends in init, so the fling limits and the runnable exist before any touch
     * arrives.
     */
    public NestedFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }
    
    public NestedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public NestedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    @SuppressLint("NewApi")
    public NestedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    
    /**
     * Created on first access rather than in a field initializer, so an overridden
     * nested-scrolling method called during superclass construction, before field initializers
     * run, still gets a helper.
     */
    private NestedScrollingChildHelper getScrollingChildHelper() {
        if (scrollingChildHelper == null) {
            scrollingChildHelper = new NestedScrollingChildHelper(this);
        }
        return scrollingChildHelper;
    }
    
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.getScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }
    
    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.getScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }
    
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return this.getScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }
    
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return this.getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }
    
    @Override
    public boolean hasNestedScrollingParent(int type) {
        return this.getScrollingChildHelper().hasNestedScrollingParent();
    }
    
    private void init() {
        // Velocities come scaled to screen density; enabling nested scrolling is required for the
        // helper to start sessions and dispatch to a parent.
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        flingRunnable = new FlingRunnable();
        setNestedScrollingEnabled(true);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch halts any running fling before the touch session begins.
                flingRunnable.stop();
                // Returns true when a parent accepts the vertical nested scroll, which makes this
                // view take the gesture from its children.
                return startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker != null) {
                    velocityTracker.clear();
                }
                // Falls through to break so the default intercept result is still returned on up.
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    /**
     * Flings from origin (0,0) so only frame-to-frame deltas matter, never absolute positions.
     */
    class FlingRunnable implements Runnable {
        
        Interpolator interpolator = INTERPOLATOR;
        
        private OverScroller scroller;
        
        private int lastX;
        
        private int lastY;
        
        public FlingRunnable() {
            scroller = new OverScroller(NestedFrameLayout.this.getContext(), interpolator);
        }
        
        /**
         * fling。
         *
         * @param velocityX X方向的速率
         * @param velocityY Y方向的速率
         */
        public void fling(int velocityX, int velocityY) {
            Log.d(TAG, "velocityY --> " + velocityY);
            lastX = lastY = 0;
            // Unbounded limits mean the scroller never clamps; how far content actually moves is
            // left to the parent.
            scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            post();
        }
        
        void stop() {
            Log.d(TAG, "stop --> ");
            scroller.abortAnimation();
            // fling 结束，停止嵌套滚动分发。
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            // Removing pending callbacks keeps an already queued frame from running after the
            // fling ends.
            removeCallbacks(this);
        }
        
        /**
         * Example frame: last Y 25, current Y 40 gives dy 15; if the parent pre-consumes 10, the
         * remaining 5 is offered as unconsumed scroll.
         */
        @Override
        public void run() {
            Log.d(TAG, "run --> ");
            OverScroller overScroller = scroller;
            if (overScroller.computeScrollOffset()) {
                // 记录消耗的距离。
                int[] consumed = scrollConsumed;
                int x = overScroller.getCurrX();
                int y = overScroller.getCurrY();
                // Deltas are measured against the previous frame, which fling resets to 0 to match
                // the scroller's start.
                int dx = x - lastX;
                int dy = y - lastY;
                lastX = x;
                lastY = y;
                Log.d(TAG, "dy --> " + dy);
                if (dispatchNestedPreScroll(dx, dy, consumed, null, ViewCompat.TYPE_NON_TOUCH)) {
                    dx -= consumed[0];
                    dy -= consumed[1];
                }
                // 还有剩余距离但父 View 不再处理时，停止 fling。
                if (dy != 0 && !dispatchNestedScroll(0, 0, dx, dy, null, ViewCompat.TYPE_NON_TOUCH)) {
                    // stop aborts the scroller, so the isFinished check below then holds and no
                    // further frame is posted.
                    stop();
                }
            }
            if (overScroller.isFinished()) {
                Log.d(TAG, "isFinished --> ");
                stop();
            } else {
                post();
            }
        }
        
        void post() {
            // Removing first keeps at most one pending frame; postOnAnimation runs it on the next
            // animation frame.
            removeCallbacks(this);
            ViewCompat.postOnAnimation(NestedFrameLayout.this, this);
        }
        
    }
    
    /**
     * Always returns true so this view keeps receiving the rest of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // The tracker gets a copy so offset shifts never alter the event itself.
        MotionEvent vtev = MotionEvent.obtain(ev);
        int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (debug) {
                    Log.d(TAG, "ACTION_DOWN");
                    Log.d(TAG, "VelocityTracker ============================ ");
                }
                // Offsets restart at zero for each gesture, so the shift just below adds nothing.
                nestedOffsets[0] = nestedOffsets[1] = 0;
                // 把按下事件交给VelocityTracker，为计算甩动速度做准备
                vtev.offsetLocation(nestedOffsets[0], nestedOffsets[1]);
                velocityTracker.addMovement(vtev);
                // 记录按下的是哪个手指
                activePointerId = ev.getPointerId(0);
                lastX = (int) ev.getX(0);
                lastY = (int) ev.getY(0);
                Log.d(TAG, "mLastY -->" + lastY);
                // Recycled here because the early return skips the recycle at the end.
                vtev.recycle();
                return startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
            }
            case MotionEvent.ACTION_MOVE: {
                if (debug) {
                    Log.d(TAG, "ACTION_MOVE");
                }
                // 当前追踪的手指的ID
                final int pointerId = activePointerId;
                if (pointerId != MotionEvent.INVALID_POINTER_ID) {
                    // 根据id查找对应的pointerIndex, 可能这个时候根本就不包含这个ID了
                    final int pointerIndex = ev.findPointerIndex(pointerId);
                    if (pointerIndex == -1) {
                        Log.e(TAG, "Invalid pointerId=" + pointerId + " in onInterceptTouchEvent");
                    } else {
                        // 上一次的坐标减去这一次的坐标，即为滑动的距离
                        int y = (int) (ev.getY(pointerIndex) + 0.5f);
                        int x = (int) (ev.getX(pointerIndex) + 0.5f);
                        int dx = lastX - x;
                        int dy = lastY - y;
                        // 先让父 View 在 pre-scroll 中消耗距离
                        if (dispatchNestedPreScroll(dx, dy, scrollConsumed, windowOffset, ViewCompat.TYPE_TOUCH)) {
                            dx -= scrollConsumed[0];
                            dy -= scrollConsumed[1];
                            vtev.offsetLocation(windowOffset[0], windowOffset[1]);
                            nestedOffsets[0] += windowOffset[0];
                            nestedOffsets[1] += windowOffset[1];
                        }
                        // Subtracting the view's own movement keeps the next delta relative to the
                        // finger, not to the shifted view.
                        lastX = x - windowOffset[0];
                        lastY = y - windowOffset[1];
                        // All remaining distance is reported as unconsumed because this view
                        // scrolls nothing itself.
                        if (dispatchNestedScroll(0, 0, dx, dy, windowOffset, ViewCompat.TYPE_TOUCH)) {
                            lastX -= windowOffset[0];
                            lastY -= windowOffset[1];
                            vtev.offsetLocation(windowOffset[0], windowOffset[1]);
                            nestedOffsets[0] += windowOffset[0];
                            nestedOffsets[1] += windowOffset[1];
                        }
                        velocityTracker.addMovement(vtev);
                    }
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops its velocity samples and ends the touch session
                // without flinging.
                velocityTracker.clear();
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_UP:
                if (debug) {
                    Log.d(TAG, "ACTION_UP");
                }
                // The final sample is shifted by the total offset accumulated over the gesture.
                vtev.offsetLocation(nestedOffsets[0], nestedOffsets[1]);
                velocityTracker.addMovement(vtev);
                //计算当前的速度，如果速度大于maxFlingVelocity，也就是速度太大了，会以最大的速度滚动
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // 甩动的方向取决于Y方向的移动速度，参数是activePointerId，也就是看按下的第一个手指产生的甩动
                float yVelocity = -velocityTracker.getYVelocity(activePointerId);
                if (yVelocity > 0) {
                    Log.d(TAG, "Velocity up");
                } else {
                    Log.d(TAG, "Velocity down");
                }
                // Zero velocity skips the fling entirely.
                if (yVelocity != 0) {
                    // The parent may claim the fling in pre-fling; if not, it is told with
                    // consumed true, and the runnable flings in either case.
                    if (!dispatchNestedPreFling(0.0f, yVelocity)) {
                        //父 View 未处理 pre-fling 时，通知父 View fling 信息
                        dispatchNestedFling(0, yVelocity, true);
                    }
                    flingRunnable.fling(0, (int) yVelocity);
                    // Starting the non-touch session after posting is enough because the first
                    // frame only runs on the next animation frame.
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
                }
                velocityTracker.clear();
                // Ends only the touch session; the fling keeps its own non-touch session.
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                break;
        }
        vtev.recycle();
        return true;
    }
    
    public void setDebug(boolean debug) {
        this.debug = debug;
    }
    
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        this.getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }
    
    @Override
    public boolean startNestedScroll(int axes, int type) {
        return this.getScrollingChildHelper().startNestedScroll(axes, type);
    }
    
    @Override
    public void stopNestedScroll(int type) {
        this.getScrollingChildHelper().stopNestedScroll(type);
    }
}
