package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 按钮文字
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FollowBtnText {
    // 关注
    String UNFOLLOWED = "关注";
    // 已关注
    String FOLLOWING = "已关注";
    // 互关注
    String EACH = "互关注";
}
