/*
 * Favorite state strings of an item; the values equal those in CollectTypeEnum, whose constants
 * name the action instead.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CollectStatusEnum {
    /** 已收藏 */
    String COLLECTED = "favorite";
    /** 取消收藏 */
    String UNCOLLECT = "unfavorite";
}
