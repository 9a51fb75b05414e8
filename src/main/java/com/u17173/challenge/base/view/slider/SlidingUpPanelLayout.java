/*
 * Positions its second child by a slide offset, a fraction of the slide range where 0 is collapsed
 * and 1 is the top of the range. ViewDragHelper moves that child while a gesture drags it and
 * recomputes the offset from the child's new top. On release the child settles on a rest point,
 * and when motion stops the offset is snapped to a named state. setPanelState jumps straight to a
 * state instead. Listeners receive each offset change and each change between stable states.
 * DRAGGING is tracked internally but never reported as a state.
 */
package com.u17173.challenge.base.view.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.u17173.challenge.R;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layout of two children: the main content and a panel that slides up over it. The panel rests collapsed
 * (only its panel height shows at the bottom), anchored (its top at {@link #getAnchorPoint()} of the slide range)
 * or expanded (covering the layout), and can be dragged between them.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback while they
     * are being notified.
     */
    private final CopyOnWriteArrayList<PanelSlideListener> listeners = new CopyOnWriteArrayList<>();
    private final ViewDragHelper dragHelper;
    private ScrollableViewHelper scrollableViewHelper = new ScrollableViewHelper();
    private View scrollableView;
    private int panelHeight;
    /**
     * Both points are fractions of the slide range; with both left at 1, anchoring and expanding
     * place the panel at the same top.
     */
    private float anchorPoint = 1f;
    private float expandPoint = 1f;
    /**
     * The current fraction of the slide range; HIDDEN makes it negative so the panel sits below
     * the collapsed position.
     */
    private float slideOffset;
    private boolean touchEnabled = true;
    private PanelState panelState = PanelState.COLLAPSED;
    /**
     * The last stable state given to listeners, so a drag that starts and ends in different states
     * is reported as one change between them.
     */
    private PanelState lastNotifiedState = PanelState.COLLAPSED;
    /**
     * The y of the last ACTION_DOWN, used on later moves to work out drag direction and whether
     * the touch began over the panel.
     */
    private float downY;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
            // The panel height and anchor come from XML, while the expand point can only be set in
            // code.
            panelHeight = ta.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_umanoPanelHeight, 0);
            anchorPoint = ta.getFloat(R.styleable.SlidingUpPanelLayout_umanoAnchorPoint, 1f);
            ta.recycle();
        }
        // A sensitivity of 0.5 loosens the helper's touch slop compared with the default of 1.
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragCallback());
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    public void setScrollableViewHelper(ScrollableViewHelper helper) {
        scrollableViewHelper = helper;
    }

    public void setScrollableView(View view) {
        scrollableView = view;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    public void setAnchorPoint(float anchorPoint) {
        // Values outside (0, 1] are ignored silently, and the anchor keeps its previous value.
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            requestLayout();
        }
    }

    public float getExpandPoint() {
        return expandPoint;
    }

    public void setExpandPoint(float expandPoint) {
        // Used as the EXPANDED offset and as the highest top a drag can reach.
        this.expandPoint = expandPoint;
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    /** The panel's top, in pixels from this layout's top, when it is anchored. */
    public int computeAnchorPoint() {
        return topFor(anchorPoint);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        // DRAGGING can only come from a gesture, so it is refused here along with null.
        if (state == null || state == PanelState.DRAGGING) return;
        slideOffset = offsetFor(state);
        View panel = panel();
        // Before the first layout only the offset is stored; onLayout then places the panel, and
        // no slide callback is sent.
        if (panel != null && getHeight() > 0) {
            panel.offsetTopAndBottom(topFor(slideOffset) - panel.getTop());
            notifySlide();
        }
        // Listeners are told of the state after the panel has moved.
        setStateInternal(state);
        requestLayout();
    }

    private float offsetFor(PanelState state) {
        switch (state) {
            case EXPANDED: return expandPoint;
            case ANCHORED: return anchorPoint;
            // A negative fraction equal to the panel height over the range; topFor turns it into a
            // top near the layout's bottom edge, so the collapsed strip is pushed out of view.
            case HIDDEN: return -(float) panelHeight / Math.max(1, slideRange());
            default: return 0f;
        }
    }

    private void setStateInternal(PanelState state) {
        PanelState previous = panelState;
        panelState = state;
        // DRAGGING is stored but not reported. When a drag ends, the previous state given to
        // listeners is the last stable one, so COLLAPSED → DRAGGING → ANCHORED is reported as
        // COLLAPSED → ANCHORED.
        if (state != PanelState.DRAGGING && state != lastNotifiedState) {
            PanelState notifiedPrevious = previous == PanelState.DRAGGING ? lastNotifiedState : previous;
            lastNotifiedState = state;
            for (PanelSlideListener l : listeners) l.onPanelStateChanged(panel(), notifiedPrevious, state);
        }
    }

    private void notifySlide() {
        for (PanelSlideListener l : listeners) l.onPanelSlide(panel(), slideOffset);
    }

    private View panel() {
        // The panel is always the second child; with fewer than two children there is none and
        // touch handling is skipped.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int slideRange() {
        // The distance the panel top can travel: the inner height minus the collapsed strip.
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - panelHeight;
    }

    private int topFor(float offset) {
        // Example: with height 1000, no padding and a panel height of 100, the range is 900;
        // offset 0 gives top 900, 0.5 gives 450 and 1 gives 0.
        return getMeasuredHeight() - getPaddingBottom() - panelHeight - (int) (offset * slideRange());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The sizes from the specs are taken whatever their mode, so this layout expects a bounded
        // height.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerW = width - getPaddingLeft() - getPaddingRight();
        int innerH = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child fills the inner area exactly; the panel is as tall as the layout, and
            // while collapsed only its top panelHeight pixels lie inside the view.
            child.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the second child follows the slide offset; every other child is placed at the
            // top padding.
            int top = i == 1 ? topFor(slideOffset) : getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = panel();
        // The drag helper is aborted so no half-tracked gesture remains once touch is turned off
        // or there is no panel.
        if (!touchEnabled || panel == null) {
            dragHelper.abort();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // The down event is given to the helper so it has the starting point, but it is not
            // intercepted, so children still get taps.
            dragHelper.shouldInterceptTouchEvent(ev);
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            boolean overPanel = downY >= panel.getTop();
            // Only a move that started on or below the panel's top and passed the touch slop can
            // start a panel drag.
            if (!overPanel || Math.abs(dy) < dragHelper.getTouchSlop()) return false;
            // a list scrolled away from its top scrolls itself when dragged down
            if (dy > 0 && scrollableViewHelper.getScrollableViewScrollPosition(scrollableView, true) > 0) return false;
            // a panel already at its highest lets its list scroll up
            if (dy < 0 && slideOffset >= expandPoint) return false;
            // Capture is forced here because the checks above have already decided this gesture
            // moves the panel.
            dragHelper.captureChildView(panel, ev.getPointerId(0));
            return true;
        }
        // Other actions, such as up or cancel, go to the helper so its state is reset.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true keeps the rest of the gesture coming to this view while the helper drives
        // the drag.
        if (!touchEnabled || panel() == null) return super.onTouchEvent(ev);
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle animation begun in onViewReleased until it finishes.
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return touchEnabled && child == panel();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // A smaller top is higher, so the panel stays between its expanded and collapsed tops
            // and can never be dragged out of view.
            return Math.max(topFor(expandPoint), Math.min(topFor(0f), top));
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return slideRange();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The inverse of topFor; in the example above, a top of 450 gives (900 − 450) / 900 =
            // 0.5.
            slideOffset = (float) (topFor(0f) - top) / Math.max(1, slideRange());
            notifySlide();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(PanelState.DRAGGING);
            } else if (state == ViewDragHelper.STATE_IDLE) {
                // Once motion stops, the offset is snapped to whichever rest point lies within
                // 0.001. EXPANDED is checked first, so it wins when anchor equals expand, and
                // anything else counts as COLLAPSED.
                PanelState settled = Math.abs(slideOffset - expandPoint) < 0.001f ? PanelState.EXPANDED
                        : Math.abs(slideOffset - anchorPoint) < 0.001f ? PanelState.ANCHORED : PanelState.COLLAPSED;
                slideOffset = offsetFor(settled);
                setStateInternal(settled);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // settle on the rest point nearest the release, in the fling's direction
            float[] points = anchorPoint < expandPoint ? new float[]{0f, anchorPoint, expandPoint} : new float[]{0f, expandPoint};
            // The anchor is a rest point only when it lies below expand. An upward fling takes the
            // first point at or above the offset, a downward fling the last at or below it, and no
            // fling the nearest, with ties kept on the lower point. For example, with points 0,
            // 0.5 and 1 at offset 0.6, up gives 1, down 0.5 and a plain release 0.5.
            float target = points[0];
            for (float p : points) {
                if (yvel < 0 ? p >= slideOffset : yvel > 0 ? p <= slideOffset : Math.abs(p - slideOffset) < Math.abs(target - slideOffset)) {
                    if (yvel < 0) { target = p; break; }
                    target = p;
                }
            }
            // Starts an animation that computeScroll keeps going; the helper reports IDLE when the
            // panel reaches the target.
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topFor(target));
            invalidate();
        }
    }
}
