/*
 * Int constants 0, 1 and 2 for the circle home page's dynamics, topic list and featured-mix views.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CircleHomePageEnum {
    // 动态
    int DYNAMICS = 0;

    // 活动
    int TOPIC_LIST = 1;

    // 精选
    int FEED_MIX = 2;
}
