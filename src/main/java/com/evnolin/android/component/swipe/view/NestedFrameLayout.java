/*
 * A vertical nested-scrolling child that never scrolls its own content; instead it turns finger
 * drags and flings into distances and hands them to a NestedScrollingParent. On ACTION_DOWN it
 * starts a touch-type nested scroll. Each ACTION_MOVE first offers the drag as a pre-scroll, then
 * passes what is left as unconsumed scroll. ACTION_UP measures velocity, dispatches the fling and
 * lets FlingRunnable feed the decaying distance to the parent frame by frame as non-touch scroll.
 * A new ACTION_DOWN stops any running fling.
 */
package com.evnolin.android.component.swipe.view;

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
 * 模仿 NestedScrollView 实现： 垂直方向支持嵌套滚动的自定义 NestedFrameLayout
 */
public class NestedFrameLayout extends FrameLayout implements NestedScrollingChild2 {

    private static final String TAG = "NestedFrameLayout";

    /**
     * Last pointer position in view coordinates, corrected by the parent's window offset after
     * each move.
     */
    private int lastTouchX;
    private int lastTouchY;

    private int minFlingVelocity;
    /**
     * Upper bound passed to computeCurrentVelocity on ACTION_UP.
     */
    private int maxFlingVelocity;

    /**
     * Defaults to true. Only the action logs in onTouchEvent check it; the other logs print
     * regardless.
     */
    private boolean debug = true;

    /**
     * Created on first use rather than in init, so delegated nested-scroll calls work whenever
     * they arrive.
     */
    private NestedScrollingChildHelper childHelper;

    /**
     * Pointer id taken at ACTION_DOWN. It stays INVALID_POINTER_ID until a down arrives, and moves
     * are ignored until then.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * Obtained on the first onTouchEvent, then cleared at each gesture end and reused.
     */
    private VelocityTracker velocityTracker;

    /**
     * Reused output arrays. Their role in each dispatch call is noted where that call is made.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];

    /**
     * Running total of window offsets for this gesture. It is applied to the tracker's copy of the
     * event so velocity is measured against the screen.
     */
    private final int[] nestedOffsets = new int[2];

    private FlingRunnable flingRunnable;

    public NestedFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public NestedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("NewApi")
    public NestedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Run by every constructor: reads the fling velocities, creates the fling runner and enables
     * nested scrolling.
     */
    private void init() {
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        flingRunnable = new FlingRunnable();
        setNestedScrollingEnabled(true);
    }

    private NestedScrollingChildHelper getScrollingChildHelper() {
        if (childHelper == null) {
            childHelper = new NestedScrollingChildHelper(this);
        }

        return childHelper;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow,
            int type) {
        return getScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        // Ignores type: the helper's no-argument form checks only the touch-type parent.
        return getScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    protected void onFinishInflate() {
        // Repeats init's setup after inflation and replaces flingRunnable with a fresh instance.
        super.onFinishInflate();
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        flingRunnable = new FlingRunnable();
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // On ACTION_DOWN the layout stops any fling and intercepts the gesture exactly when a
        // parent accepts vertical nested scroll. Children then receive none of that gesture.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                flingRunnable.stop();
                return startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, 0);
            case MotionEvent.ACTION_UP:
                // ACTION_UP falls through to super after ending the touch-type nested scroll.
                endTouch();
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        // A copy is offset and fed to the velocity tracker so ev itself stays unchanged; the copy
        // is recycled at the end.
        MotionEvent vTracker = MotionEvent.obtain(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (debug) {
                    Log.d(TAG, "ACTION_DOWN");
                    Log.d(TAG, "VelocityTracker ============================ ");
                }
                // A fresh gesture resets the running window-offset total.
                this.nestedOffsets[1] = 0;
                this.nestedOffsets[0] = 0;
                vTracker.offsetLocation(this.nestedOffsets[0], this.nestedOffsets[1]);
                velocityTracker.addMovement(vTracker);
                activePointerId = ev.getPointerId(0);
                lastTouchX = (int) ev.getX(0);
                lastTouchY = (int) ev.getY(0);
                Log.d(TAG, "mLastY -->" + lastTouchY);
                // If no parent accepts, this returns false and the view receives no further events
                // of this gesture.
                return startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, 0);
            case MotionEvent.ACTION_MOVE:
                if (debug) {
                    Log.d(TAG, "ACTION_MOVE");
                }
                final int pointerId = this.activePointerId;
                if (pointerId == MotionEvent.INVALID_POINTER_ID) {
                    // If we don't have a valid id, the touch down wasn't on
                    // content.
                    break;
                }
                // 手指索引
                final int pointerIndex = ev.findPointerIndex(pointerId);
                if (pointerIndex == -1) {
                    Log.e(TAG, "Invalid pointerId=" + pointerId + " in onInterceptTouchEvent");
                    break;
                }

                vTracker.offsetLocation(this.nestedOffsets[0],
                        this.nestedOffsets[1]);

                // Adding 0.5 before the cast rounds non-negative coordinates to the nearest pixel.
                final int y = (int) (ev.getY(pointerIndex) + 0.5f);
                final int x = (int) (ev.getX(pointerIndex) + 0.5f);
                // dy is last minus current, so a finger moving up gives a positive value: last 500
                // and current 470 give dy 30.
                int dy = lastTouchY - y;
                int dx = lastTouchX - x;

                // Dispatch up to parent Nested Scroll
                if (dispatchNestedPreScroll(dx, dy, scrollOffset, scrollConsumed,
                        ViewCompat.TYPE_TOUCH)) {
                    // By the helper's argument order, scrollOffset receives the parent's consumed
                    // distance and scrollConsumed receives its window offset. If the parent
                    // consumes 20 of dy 30, dy becomes 10.
                    dx -= scrollOffset[0];
                    dy -= scrollOffset[1];
                    vTracker.offsetLocation(scrollConsumed[0], scrollConsumed[1]);

                    this.nestedOffsets[0] += scrollConsumed[0];
                    this.nestedOffsets[1] += scrollConsumed[1];
                }

                // Subtracting the window offset keeps the next delta relative to the screen when
                // the parent moves this view.
                this.lastTouchX = x - scrollConsumed[0];
                this.lastTouchY = y - scrollConsumed[1];

                // The whole remainder goes up as unconsumed, with zero consumed, since this layout
                // does no scrolling of its own.
                if (dispatchNestedScroll(0, 0, dx, dy, scrollConsumed,
                        ViewCompat.TYPE_TOUCH)) {
                    this.lastTouchX -= scrollConsumed[0];
                    this.lastTouchY -= scrollConsumed[1];
                    vTracker.offsetLocation(scrollConsumed[0], scrollConsumed[1]);
                    this.nestedOffsets[0] += this.scrollConsumed[0];
                    this.nestedOffsets[1] += this.scrollConsumed[1];
                }

                velocityTracker.addMovement(vTracker);

                break;
            case MotionEvent.ACTION_UP:
                if (debug) {
                    Log.d(TAG, "ACTION_UP");
                }

                vTracker.offsetLocation(this.nestedOffsets[0], this.nestedOffsets[1]);
                velocityTracker.addMovement(vTracker);
                // Velocity in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                // Negated to match dy's sign: an upward flick at 2000 px/s reads -2000 from the
                // tracker and becomes 2000.
                final float yVelocity = -velocityTracker.getYVelocity(this.activePointerId);
                if (yVelocity > 0) { //velocity 正数，上拉
                    Log.d(TAG, "Velocity up");
                } else { // 下拉
                    Log.d(TAG, "Velocity down");
                }

                if (yVelocity != 0) {
                    // If the parent declines the pre-fling, it is told of the fling with consumed
                    // set to true. Either way this layout then runs its own fling.
                    if (!dispatchNestedPreFling(0, yVelocity)) {
                        dispatchNestedFling(0, yVelocity, true);
                    }
                    // fling only posts the runnable, so the non-touch nested scroll started on the
                    // next line is open before the first run().
                    flingRunnable.fling(0, (int) yVelocity);
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
                }
                this.velocityTracker.clear();
                // Ends the touch-type nested scroll; the non-touch one stays open for the fling.
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
        }

        vTracker.recycle();

        // Every delivered event is reported as handled.
        return true;
    }

    /**
     * debug :
     * @param debug true, false -> 默认 true 开启日志
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return getScrollingChildHelper().startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        getScrollingChildHelper().stopNestedScroll(type);
    }

    /**
     * Shared end-of-gesture step, used by onInterceptTouchEvent on ACTION_UP.
     */
    private void endTouch() {
        // velocityTracker 只在 onTouchEvent 中创建，拦截时可能仍为空
        if (this.velocityTracker != null) {
            this.velocityTracker.clear();
        }
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    /**
     * A single quintic ease-out shared by all instances' fling scrollers.
     */
    static final Interpolator INTERPOLATOR = new QuinticInterpolator();

    /**
     * Class use {@link OverScroller} deal with scrolling
     */
    class FlingRunnable implements Runnable {

        Interpolator interpolator = INTERPOLATOR;

        /**
         * Tracks the fling from a (0,0) origin. lastX and lastY hold the position last sent so
         * run() can send per-frame deltas.
         */
        private OverScroller scroller;
        private int lastX;
        private int lastY;

        public FlingRunnable() {
            scroller = new OverScroller(getContext(), INTERPOLATOR);
        }

        public void fling(int velocityX, int velocityY) {
            Log.d(TAG, "velocityY --> " + velocityY);
            // Starting at (0,0) with unbounded limits makes the scroller's position the distance
            // travelled since this fling began. Zeroing lastX and lastY makes the first delta
            // start from there.
            lastX = lastY = 0;
            scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MIN_VALUE, Integer.MAX_VALUE);
            schedule();
        }

        void stop() {
            Log.d(TAG, "stop --> ");
            // Called on a new ACTION_DOWN and when the fling ends or is refused. It halts the
            // scroller, closes the non-touch nested scroll and drops any pending frame.
            scroller.abortAnimation();
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            NestedFrameLayout.this.removeCallbacks(this);
        }

        @Override
        public void run() {
            Log.d(TAG, "run --> ");
            final OverScroller scroller = this.scroller;
            // computeScrollOffset advances the scroller and returns false once the fling is done.
            if (scroller.computeScrollOffset()) {
                final int[] consumed = NestedFrameLayout.this.scrollOffset;
                final int x = scroller.getCurrX();
                final int y = scroller.getCurrY();
                // Example: curY moving from 120 to 150 between frames gives dy 30.
                int dx = x - lastX;
                int dy = y - lastY;
                lastX = x;
                lastY = y;

                Log.d(TAG, "dy --> " + dy);
                // Dispatch up to the nested parent first
                if (dispatchNestedPreScroll(dx, dy, consumed, null, ViewCompat.TYPE_NON_TOUCH)) {
                    // The pre-scroll reuses the outer scrollOffset array as its consumed output.
                    // If the parent takes all 30, dy becomes 0 and nothing more is sent this
                    // frame.
                    dx -= consumed[0];
                    dy -= consumed[1];
                }

                // consume the delta
                if (dy != 0 && !dispatchNestedScroll(0, 0, dx, dy, null, ViewCompat.TYPE_NON_TOUCH)) {
                    // A non-zero remainder that no parent accepts ends the fling early.
                    stop();
                }
            }

            // After stop() the scroller reports finished, so this path does not reschedule.
            if (scroller.isFinished()) {
                // no more scrolling so stop
                Log.d(TAG, "isFinished --> ");
                stop();
            } else {
                schedule();
            }
        }

        void schedule() {
            // Removing first leaves at most one pending run per frame.
            NestedFrameLayout.this.removeCallbacks(this);
            ViewCompat.postOnAnimation(NestedFrameLayout.this, this);
        }
    }
}
