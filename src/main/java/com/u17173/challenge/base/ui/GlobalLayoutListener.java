package com.u17173.challenge.base.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SoftKeyboardWatcher helper;

    GlobalLayoutListener(SoftKeyboardWatcher watcher) {
        this.helper = watcher;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        helper.window.getDecorView().getWindowVisibleDisplayFrame(r);

        // screenHeight is fixed at construction, and heightDiff is its gap to the bottom of the
        // visible frame.
        int heightDiff = helper.screenHeight - (r.bottom);
        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            // This fires on every layout pass, not only on changes, so onShown and onHidden can
            // repeat. The flag is updated after the callback, so the listener still sees the
            // previous state.
            if (null != helper.listener) {
                helper.listener.onShown(heightDiff);
            }
            helper.keyboardShown = true;
        } else {
            if (null != helper.listener) {
                helper.listener.onHidden();
            }
            helper.keyboardShown = false;
        }
    }
}
