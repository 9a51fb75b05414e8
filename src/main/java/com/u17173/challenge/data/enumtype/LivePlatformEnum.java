package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播平台
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LivePlatformEnum {
    /**
     * 斗鱼
     */
    String DOU_YU = "douyu";

    /**
     * 虎牙
     */
    String HU_YA = "huya";
}
