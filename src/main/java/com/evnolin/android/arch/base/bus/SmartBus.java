/*
 * Process-wide singleton around one RxBus Bus: an object must be registered before its subscribed
 * methods receive posted events, and it stops receiving them once unregistered.
 */
package com.evnolin.android.arch.base.bus;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

/**
 * 事件总线，按 tag 投递事件给 {@code @Subscribe} 注册的方法
 */
public class SmartBus {
    private static final SmartBus INSTANCE = new SmartBus();
    /**
     * ThreadEnforcer.ANY allows register, post and unregister to be called from any thread.
     */
    private final Bus mBus = new Bus(ThreadEnforcer.ANY);

    public static SmartBus get() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.post(event);
    }

    public void post(String tag, Object event) {
        mBus.post(tag, event);
    }

    public void register(Object object) {
        mBus.register(object);
    }

    public void unregister(Object object) {
        mBus.unregister(object);
    }
}
