/*
 * Forwards GestureDetector double taps to the owning DoubleCheckTextView's listener when one is
 * set, and returns true to mark every double tap as handled.
 */
package com.u17173.challenge.component.textview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    
    final DoubleCheckTextView view;
    
    DoubleTapListener(DoubleCheckTextView view) {
        this.view = view;
    }
    
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (view.listener != null) {
            view.listener.onDoubleClick(view);
        }
        return true;
    }
}
