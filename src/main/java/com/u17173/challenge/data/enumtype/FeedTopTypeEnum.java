/*
 * Int constants 0 to 3 for where a feed header is shown: the feed list, post detail, another
 * user's page or comment-reply detail.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedTopTypeEnum {
    // 动态列表
    int FEED_LIST = 0;

    // 帖子详情
    int FEED_DETAIL = 1;

    // 其他人
    int USER = 2;

    // 评论回复详情
    int COMMENT_REPLY = 3;
}
