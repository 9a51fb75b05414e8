package com.evnolin.android.component.swipeback;

/**
 * 常量
 */
public interface SwipeBackConstants {
    // 窗口宽度
    int WINDOW_WIDTH_DP = 40;
    // 返回视图高度
    int VIEW_HEIGHT_DP = 260;
}
