/*
 * Runs one footer refresh just before the target view's next draw, after measurement, and
 * unregisters itself so later frames are unaffected.
 */
package com.evnolin.android.component.swipe.view.footer;

import android.view.ViewTreeObserver;

/**
 * 绘制前刷新一次 footer 布局, 之后移除自身
 */
class AutoLoadPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ViewLoadMoreMode owner;

    AutoLoadPreDrawListener(ViewLoadMoreMode owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        owner.swipeLayout.getTargetView().getViewTreeObserver().removeOnPreDrawListener(this);
        owner.refreshFooterLayout();
        // Returning false cancels this drawing pass, so the frame is not drawn with the footer's
        // old layout.
        return false;
    }
}
