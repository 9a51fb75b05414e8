/*
 * Single-method callback interface for a reset notification.
 */
package com.evnolin.android.component.swipe.view.listener;

/**
 * 重置回调
 */
public interface SwipeResetCallback {

    void onReset();

}
