/*
 * Passes every touch event to a GestureDetector whose DoubleTapListener calls back the listener
 * set here when a double tap is detected.
 */
package com.u17173.challenge.component.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 识别双击事件的 TextView
 */
public class DoubleCheckTextView extends AppCompatTextView {
    
    private GestureDetector gestureDetector;
    
    /**
     * Package-visible so DoubleTapListener can read it; null means double taps are detected but
     * ignored.
     */
    OnDoubleClickListener listener;
    
    public interface OnDoubleClickListener {
        void onDoubleClick(View view);
    }
    
    /**
     * 双击回调
     */
    public void setOnDoubleClickListener(OnDoubleClickListener listener){
        this.listener = listener;
    }
    
    private void initGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
    }
    public DoubleCheckTextView(Context context) {
        this(context, null);
    }
    
    public DoubleCheckTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public DoubleCheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector(context);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return true;
    }
    
}
