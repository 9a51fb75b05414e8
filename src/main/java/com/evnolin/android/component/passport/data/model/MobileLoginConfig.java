/*
 * Holds a single integer status value for the mobile-login setting.
 */
package com.evnolin.android.component.passport.data.model;

/**
 * 是否显示手机号码登录
 */
public class MobileLoginConfig {
    public int status;
}
