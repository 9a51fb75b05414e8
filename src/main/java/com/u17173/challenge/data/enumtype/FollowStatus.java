/*
 * Follow relation strings: unfollowed, which also covers strangers and logged-out viewers, one-way
 * following, or mutual following.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FollowStatus {
    // 未关注，但包括陌生人、未登陆
    String UNFOLLOWED = "unfollowed";
    // 单方关注
    String FOLLOWING = "following";
    // 双向关注
    String EACH = "each";
}
