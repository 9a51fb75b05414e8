/*
 * Favorite and unfavorite action strings, holding the same values as the state strings in
 * CollectStatusEnum.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CollectTypeEnum {
    /** 收藏 */
    String DO_COLLECT = "favorite";
    /** 取消收藏 */
    String DO_CANCEL_COLLECT = "unfavorite";
}
