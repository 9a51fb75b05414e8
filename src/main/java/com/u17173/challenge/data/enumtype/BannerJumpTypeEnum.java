/*
 * Banner jump targets as numeric strings: circle dynamics, challenge, mix, point store, circle
 * challenge, circle hand-pick and a custom target. They are strings, not ints, and the set skips
 * "2" and "5".
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BannerJumpTypeEnum {
    String CIRCLE_DYNAMICS = "1";
    String CHALLENGE = "3";
    String MIX = "4";
    String POINT_STORE = "6";
    String CIRCLE_CHALLENGE = "7";
    String CIRCLE_HAND_PICK = "8";
    String CUSTOMIZE = "99";
}
