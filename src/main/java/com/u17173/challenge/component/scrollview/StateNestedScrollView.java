/*
 * Stops a NestedScrollView from intercepting touches while the ViewPager page on screen holds a
 * StateFrameLayout whose first child is a visible RecyclerView, so that list gets the gesture.
 * getViewPager finds the pager, getCurrentPage picks the page whose left edge is nearest the
 * pager's scroll position, and findStateView searches that page depth-first. The class is its own
 * comparator, and it sorts pages by right edge.
 */
package com.u17173.challenge.component.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evnolin.android.component.state.view.view.StateFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 当前分页的 StateView 中 RecyclerView 可见时不拦截 touch 事件
 */
public class StateNestedScrollView extends NestedScrollView implements Comparator<ViewGroup> {
    
    public StateNestedScrollView(@NonNull Context context) {
        super(context);
    }
    
    public StateNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public StateNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Looks only at the first child and at that child's first child. The first child must exist
     * and be a ViewGroup.
     */
    private ViewPager getViewPager() {
        if (getChildAt(0) instanceof ViewPager) {
            return (ViewPager) getChildAt(0);
        } else {
            ViewGroup firstChild = (ViewGroup) getChildAt(0);
            if (firstChild.getChildAt(0) instanceof ViewPager) {
                return (ViewPager) firstChild.getChildAt(0);
            } else {
                return null;
            }
        }
    }
    
    /**
     * 获取当前展示的Page的View
     */
    @Nullable
    public ViewGroup getCurrentPage(ViewPager viewPager) {
        // 按照 x 坐标排序
        List<ViewGroup> childList = new ArrayList<>(viewPager.getChildCount());
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            childList.add((ViewGroup) viewPager.getChildAt(i));
        }
        // Sorted by right edge in ascending order. Because the search below uses a strict
        // less-than, a tie keeps the page that sorts first.
        Collections.sort(childList, this);
        
        // 取左边界最接近当前滚动位置的 Page
        int target = viewPager.getScrollX() + viewPager.getPaddingLeft();
        ViewGroup current = null;
        for (ViewGroup child : childList) {
            if (current == null || Math.abs(child.getLeft() - target) < Math.abs(current.getLeft() - target)) {
                current = child;
            }
        }
        // Null only when the pager has no children. Every child is cast to ViewGroup.
        return current;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewPager viewPager = getViewPager();
        if (viewPager != null) {
            ViewGroup viewGroup = getCurrentPage(viewPager);
            if (viewGroup != null) {
                StateFrameLayout stateFrameLayout = findStateView(viewGroup);
                if (stateFrameLayout != null) {
                    View innerView = stateFrameLayout.getChildAt(0);
                    // 当第一个子view是 RecyclerView 并可见时，则不拦截 touch 事件，继续向其子 view 分发
                    if (innerView instanceof RecyclerView && innerView.getVisibility() == View.VISIBLE) {
                        // Returning false lets the event reach the children instead of starting a
                        // scroll here.
                        return false;
                    }
                }
            }
        }
        
        return super.onInterceptTouchEvent(ev);
    }
    
    /**
     * 查找StateView
     */
    public StateFrameLayout findStateView(ViewGroup viewGroup) {
        // Pre-order search: the group itself is checked first, then its children in index order.
        // The first match wins.
        if (viewGroup == null) {
            return null;
        }
        if (viewGroup instanceof StateFrameLayout) {
            return (StateFrameLayout) viewGroup;
        }
        
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                StateFrameLayout stateFrameLayout = findStateView((ViewGroup) viewGroup.getChildAt(i));
                if (stateFrameLayout != null) {
                    return stateFrameLayout;
                }
            }
        }
        
        return null;
    }
    
    @Override
    public int compare(ViewGroup o1, ViewGroup o2) {
        // Orders pages by right edge, smallest first.
        return Integer.compare(o1.getRight(), o2.getRight());
    }
}
