/*
 * Contract for gallery controls: attach them to an activity, its container and a ViewPager2,
 * offset them above system bars, and release them.
 */
package com.evnolin.android.component.gallery.control;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

public interface ControlPanel {
    void destroy();

    void attach(FragmentActivity activity, ViewGroup container, ViewPager2 viewPager);

    void adjustMargins(); // 按系统栏高度调整底部控件的边距
}
