/*
 * Detects the soft keyboard by layout size: register adds a GlobalLayoutListener to the content
 * view's tree observer, and on each layout pass it subtracts the visible frame's bottom from
 * screenHeight. A gap above 100 pixels calls onShown with that gap and sets keyboardShown;
 * otherwise it calls onHidden and clears it. The listener reads this class's package-private
 * fields directly, and unregister removes that same instance.
 */
package com.u17173.challenge.base.ui;

import android.view.ViewTreeObserver;
import android.view.Window;

import com.u17173.challenge.util.ScreenUtil;

/**
 * @description 监听软键盘的显示隐藏事件
 */
public class SoftKeyboardWatcher {

    /**
     * 是否显示
     */
    boolean keyboardShown = false;
    /**
     * 监听回调
     */
    KeyboardListener listener;
    /**
     * 需要监听的窗口对象
     */
    Window window;
    /**
     * 屏幕高度
     */
    int screenHeight;
    /**
     * 布局监听器
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new GlobalLayoutListener(this);

    /**
     * 构造方法
     *
     * @param window 监听的窗口对象
     */
    public SoftKeyboardWatcher(Window window) {
        this.window = window;
        screenHeight = ScreenUtil.getScreenSize(window.getContext())[1];
    }

    /**
     * 注册监听器
     */
    public void register() {
        window.getDecorView()
                .findViewById(android.R.id.content)
                .getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 取消监听器
     */
    public void unregister() {
        window.getDecorView()
                .findViewById(android.R.id.content)
                .getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Null is allowed; layout passes then only update keyboardShown.
     */
    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public interface KeyboardListener {
        void onHidden();

        void onShown(int keyboardHeight);
    }
}
