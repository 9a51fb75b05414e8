/*
 * A FrameLayout whose one- and three-argument constructors give it FrameLayout's default
 * MATCH_PARENT x MATCH_PARENT LayoutParams. ViewUtils.swapLayoutParams needs a container to
 * already hold such params. Touch dispatch and interception are passed straight to FrameLayout.
 */
package com.evnolin.android.component.state.view.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class StateFrameLayout extends FrameLayout {
    public StateFrameLayout(Context context) {
        super(context);
        setLayoutParams(generateDefaultLayoutParams());
    }

    /**
     * This constructor and the four-argument one leave the params unset until a parent assigns
     * them.
     */
    public StateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(generateDefaultLayoutParams());
    }

    @TargetApi(21)
    public StateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
