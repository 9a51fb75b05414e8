/*
 * Int constants for feed list sources, numbered 0 to 9 without gaps or repeats: recommended,
 * subscribed circles, followed users, own posts, quality content, likes, challenge entries, search
 * results and favorites.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedTypeEnum {
    int RECOMMEND = 0;                  // 推荐
    int USER_SUBSCRIBED_CIRCLE = 1;     // 我订阅的
    int FOLLOW = 2;                     // 我关注的人
    int USER_ALL = 3;                   // 我的全部
    int USER_PASS = 4;                  // 我的优质内容
    int USER_LIKE = 5;                  // 我点赞
    int CHALLENGE_PASS = 6;             // 参与挑战的优质内容
    int CHALLENGE_JOIN = 7;             // 参与挑战
    int SEARCH = 8;                     // 搜索的帖子
    int USER_COLLECT = 9;               // 用户收藏的动态
}
