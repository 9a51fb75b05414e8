/*
 * A ViewPager that sizes its height to its tallest supplied view and can have horizontal scrolling
 * turned off through setClose.
 */
package com.u17173.challenge.page.circle.detail.dynamics.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapViewPager extends ViewPager {
    private View[] views;
    private boolean closed;

    public WrapViewPager(Context context) {
        super(context);
        closed = false;
    }

    public WrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        closed = false;
    }

    /**
     * Must be called before the first measure pass, because onMeasure iterates this array.
     */
    public void setViews(View[] views) {
        this.views = views;
    }

    /**
     * Each view is measured with unbounded height, and the tallest becomes an exact height.
     * Example: heights 120, null and 300 give 300. Null entries count as 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;

        for (int i = 0; i < views.length; i++) {
            int h = 0;
            View child = views[i];
            if (child != null) {
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                h = child.getMeasuredHeight();
            }
            height = Math.max(height, h);
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setClose(boolean close) {
        this.closed = close;
    }

    /**
     * Returns false in both directions while closed, so callers that check this treat the pager as
     * unable to scroll.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return !closed;
    }
}
