/*
 * String identifiers for the qq, weixin and weibo platforms, with source-only retention.
 */
package com.evnolin.android.component.passport.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 第三方平台
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ThirdPlatform {
    String QQ = "qq";
    String WEI_XIN = "weixin";
    String WEIBO = "weibo";
}
