/*
 * Hyphenated strings that tell a circle post from a challenge post in a feed.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedItemType {
    // 圈子帖子
    String CIRCLE = "circle-post";
    // 挑战帖子
    String CHALLENGE = "challenge-post";
}
