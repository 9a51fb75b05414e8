/*
 * Process-wide holder of swipe settings: one eagerly created instance, reached through
 * getInstance, whose fields are set and read through plain accessors with no checks. The
 * constructor's defaults are no current or target index (-1), not dragging, swipe disabled,
 * threshold 4 (1 << 2), and 1 for both scroll mode and lock mode.
 */
package com.evnolin.android.component.swipe.view;

public class SwipeConfig {
    /**
     * Created when the class loads, so every caller shares the same settings object.
     */
    private static final SwipeConfig INSTANCE = new SwipeConfig();

    /**
     * 滑动开启
     */
    private boolean swipeEnabled;
    /**
     * 目标 id
     */
    private int targetIndex;

    /**
     * 当前 id
     */
    private int currentIndex;

    /**
     * 是否滚动
     */
    private boolean dragging;

    /**
     * 滚动的模式
     */
    private int scrollMode;

    /**
     * 阈值
     */
    private int threshold;

    /**
     * 状态锁定
     */
    private int lockMode;

    /**
     * Private, so getInstance is the only way to reach the settings. Values changed through
     * setters persist for the life of the process.
     */
    private SwipeConfig() {
        this.targetIndex = -1;
        this.currentIndex = -1;
        this.dragging = false;
        this.swipeEnabled = false;
        this.scrollMode = 1;
        this.threshold = 1 << 2;
        this.lockMode = 1;
    }

    public static SwipeConfig getInstance() {
        return INSTANCE;
    }


    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public int getScrollMode() {
        return scrollMode;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setLockMode(int lockMode) {
        this.lockMode = lockMode;
    }
    public int getLockMode() {
        return lockMode;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

}
