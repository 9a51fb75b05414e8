package com.evnolin.android.component.swipe.view.listener;

/**
 * 触发事件的监听器
 */
public interface OnTriggerListener {

    /**
     * 触发事件回调
     */
    void onTrigger();
}
