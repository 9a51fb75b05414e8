/*
 * Counters and per-user status strings for one feed item, identified by its type, feed id and user
 * id.
 */
package com.u17173.challenge.data.viewmodel;

public class CountVm {
    public String type;
    public String feedId;
    public int replyCount;
    public int likeCount;
    public int shareCount;
    public String userId;
    /**
     * 0 未关注 1 已关注
     */
    public String followStatus;
    /**
     * 0 未赞 1 已赞
     */
    public String likeStatus;
    /**
     * 0 未收藏 1 已收藏
     */
    public String collectStatus;
}
