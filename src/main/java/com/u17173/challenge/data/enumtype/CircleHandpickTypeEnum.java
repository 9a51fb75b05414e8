/*
 * String kinds of hand-picked circle items: a collection, a challenge, a challenge post, a user or
 * a URL. CHALLENGE_POST is camelCase, unlike the hyphenated post types in FeedItemType.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CircleHandpickTypeEnum {
    // 优质专辑
    String COLLECTION = "collection";

    // 优质活动
    String CHALLENGE = "challenge";

    // 优质投稿帖子
    String CHALLENGE_POST = "challengePost";

    // 优质玩家
    String USER = "user";

    // 链接
    String URL = "url";
}
