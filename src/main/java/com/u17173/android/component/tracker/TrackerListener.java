package com.u17173.android.component.tracker;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.u17173.android.component.tracker.data.model.TrackerEvent;

/**
 * Page, click and custom callbacks run inside the reporting stream, so only for events the
 * interceptor emits. User, logout, runtime and startup callbacks run directly on the calling
 * thread.
 */
public interface TrackerListener {

    /**
     * 更换用户 ID
     *
     * @param userId 新用户ID
     */
    void onUserChanged(String userId);
    
    /**
     * 退出登录
     */
    void onLogout();
    
    /**
     * 运行时结束
     *
     * @param endRuntimeEvent 运行时结束事件
     */
    void onAppRuntimeEnd(TrackerEvent endRuntimeEvent);
    
    /**
     * 运行时开始
     *
     * @param startRuntimeEvent 运行时开始事件
     */
    void onAppRuntimeStart(TrackerEvent startRuntimeEvent);
    
    /**
     * 启动事件上报，可以添加多个监听者
     *
     * @param appStartEvent 应用启动事件
     */
    void onAppStartup(TrackerEvent appStartEvent);
    
    /**
     * Activity 回调事件上报，多个监听者
     *
     * @param activity Activity 页面
     * @param event    回调事件
     */
    void onActivityResumed(Activity activity, TrackerEvent event);
    
    /**
     * @param activity Activity
     * @param event    事件
     */
    void onActivityPaused(Activity activity, TrackerEvent event);
    
    /**
     * 上报自定义事件
     *
     * @param context     上下文环境
     * @param customEvent 自定义事件
     */
    void onCustomEvent(Context context, TrackerEvent customEvent);
    
    /**
     * @param context 上下文
     * @param event   事件
     */
    void onContextEvent(Context context, TrackerEvent event);
    
    /**
     * @param fragment fragment
     * @param event    event
     */
    void onFragmentResumed(Fragment fragment, TrackerEvent event);
    
    /**
     * @param fragment fragment
     * @param event    event
     */
    void onFragmentPaused(Fragment fragment, TrackerEvent event);
    
}
