/*
 * Records the screen-absolute position of each ACTION_DOWN for callers to read back later, while
 * leaving touch handling to AppCompatTextView; link text uses a colour from resources.
 */
package com.u17173.challenge.component.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.u17173.challenge.R;

/**
 * 识别触摸点位置的 TextView
 */
public class PositionTextView extends AppCompatTextView {
    
    /**
     * Raw screen coordinates truncated to int; both stay 0 until the first press.
     */
    private int touchX, touchY;
    
    public PositionTextView(Context context) {
        this(context, null);
    }
    
    public PositionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PositionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLinkTextColor(context);
    }
    
    private void initLinkTextColor(Context context) {
        setLinkTextColor(ContextCompat.getColor(context, R.color.base_link_text_color));
    }
    
    public int getTouchPositionX() {
        return touchX;
    }
    
    public int getTouchPositionY() {
        return touchY;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getRawX();
            touchY = (int) event.getRawY();
        }
        // The event still goes to super, so normal click and link handling are unaffected.
        return super.onTouchEvent(event);
    }
    
}
