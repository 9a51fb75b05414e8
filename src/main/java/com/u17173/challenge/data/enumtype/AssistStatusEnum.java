/*
 * String codes for a user's assist state for the current day: assisting their own item is refused,
 * they have assisted once, assisted twice, or not yet assisted.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AssistStatusEnum {
    /**
     * 不能给自己助力
     */
    String CANNOT_ASSIST_TO_MY_OWN = "cannot-assist-to-my-own";

    /**
     * 今天已助力一次
     */
    String ASSIST_ONCE_TODAY = "assist-once-today";

    /**
     * 今天已助力二次
     */
    String ASSIST_TWICE_TODAY = "assist-twice-today";

    /**
     * 今天未助力
     */
    String NOT_ASSISTED_YET_TODAY = "not-assisted-yet-today";
}
