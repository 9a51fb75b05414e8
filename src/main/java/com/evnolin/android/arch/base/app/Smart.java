/*
 * Static holder for the application; SmartApplication.onCreate calls init, so getApp returns null
 * before that runs.
 */
package com.evnolin.android.arch.base.app;

/**
 * 框架入口，持有当前的 {@link SmartApplication}
 */
public final class Smart {
    private static SmartApplication sApp;

    private Smart() {
    }

    static void init(SmartApplication app) {
        sApp = app;
    }

    public static SmartApplication getApp() {
        return sApp;
    }
}
