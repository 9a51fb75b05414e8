/*
 * Snake-case strings selecting which like list a page shows: likes on a feed, a comment or a
 * reply.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LikeListPageType {
    String FEED_LIKE_LIST = "feed_like_list";
    String COMMENT_LIKE_LIST = "comment_like_list";
    String REPLY_LIKE_LIST = "reply_like_list";
}
