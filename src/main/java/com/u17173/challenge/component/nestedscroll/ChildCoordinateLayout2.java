/*
 * Lets a CoordinatorLayout act as a scroll child of an outer nested-scrolling parent. Scrolls from
 * its descendants are dispatched first to the outer parent, through NestedScrollingChildHelper,
 * and then handled by CoordinatorLayout's behaviors. onNestedScrollAccepted opens a vertical-only
 * session with the outer parent, and later dispatches depend on that session. A single
 * offsetInWindow scratch array is shared by all dispatches.
 */
package com.u17173.challenge.component.nestedscroll;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * 自实现 childView 和 parentView 之间的滑动联动
 */
public class ChildCoordinateLayout2 extends CoordinatorLayout implements NestedScrollingChild2 {
    
    /**
     * Holds the session with the outer parent. initHelper creates it in each constructor.
     */
    private NestedScrollingChildHelper scrollHelper;
    /**
     * Scratch array reused by each dispatch.
     */
    private final int[] offsetInWindow = new int[2];
    
    public ChildCoordinateLayout2(Context context) {
        super(context);
        initHelper();
    }
    
    public ChildCoordinateLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }
    
    public ChildCoordinateLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }
    
    private void initHelper() {
        scrollHelper = new NestedScrollingChildHelper(this);
        // The helper ignores start and dispatch calls unless nesting is enabled here.
        setNestedScrollingEnabled(true);
    }
    
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return scrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }
    
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return scrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }
    
    @Override
    public boolean hasNestedScrollingParent(int type) {
        return scrollHelper.hasNestedScrollingParent(type);
    }
    
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // Unlike ChildCoordinateLayout, the same consumed array goes first to the outer parent and
        // then to super. Each writes into it in that order.
        dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
    
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Reports the full consumed and unconsumed distances upward before the behaviors handle
        // them.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }
    
    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        super.onNestedScrollAccepted(child, target, axes, type);
        // Masks the axes down to vertical, so horizontal scrolls are not forwarded to the outer
        // parent.
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL, type);
    }
    
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // The framework setter exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.setNestedScrollingEnabled(enabled);
        }
        scrollHelper.setNestedScrollingEnabled(enabled);
    }
    
    @Override
    public boolean startNestedScroll(int axes, int type) {
        return scrollHelper.startNestedScroll(axes, type);
    }
    
    @Override
    public void stopNestedScroll(int type) {
        scrollHelper.stopNestedScroll(type);
    }
}
