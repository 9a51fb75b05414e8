/*
 * A FrameLayout that reports horizontal scrollability only while it is visible. Parents that check
 * this before taking a horizontal swipe, such as a ViewPager, then leave the gesture to it only
 * while it is shown.
 */
package com.u17173.challenge.page.circle.detail.dynamics.view.dropmenu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FilterMenuFrameLayout extends FrameLayout {

    public FilterMenuFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FilterMenuFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return getVisibility() == VISIBLE;
    }

}
