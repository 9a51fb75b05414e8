/*
 * Like state strings: "like" once the user has liked the item, "normal" otherwise.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LikeStatus {
    // 喜欢（点赞）
    String LIKE = "like";

    // 未喜欢未点赞
    String NORMAL = "normal";
}
