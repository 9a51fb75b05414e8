/*
 * LinearLayout that records the screen position of the latest touch-down before dispatching the
 * event normally, so a caller can later ask where the gesture began.
 */
package com.u17173.challenge.component.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 识别触摸点位置的 LinearLayout
 */
public class PositionLinearLayout extends LinearLayout {

    private int touchX, touchY;

    public PositionLinearLayout(Context context) {
        this(context, null);
    }

    public PositionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns 0 until the first touch-down has been seen.
     */
    public int getTouchPositionX() {
        return touchX;
    }

    public int getTouchPositionY() {
        return touchY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are relative to the screen, not to this view, and are truncated to
            // int. Only ACTION_DOWN updates them, so moves and lifts keep the starting point.
            touchX = (int) event.getRawX();
            touchY = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }
}
