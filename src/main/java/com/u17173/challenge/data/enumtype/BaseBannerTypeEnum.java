package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 基础 Banner 类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BaseBannerTypeEnum {
    // 跳转链接
    String URL = "url";

    // 积分商城
    String STORE_HOME = "store-home";

    // 挑战圈
    String CIRCLE = "circle";

    // 挑战
    String CHALLENGE = "challenge";
}
