/*
 * Extends FeedVm with boolean flags for moderation actions on the user's own posts, and is marked
 * Serializable.
 */
package com.u17173.challenge.data.viewmodel;

import java.io.Serializable;

/**
 * 表述：取我的帖子时需要使用的拓展帖子源
 */
public class UserSpecialFeedVm extends FeedVm implements Serializable {
    public boolean isDoIgnore;// 是否忽略
    public boolean isDoDel;//是否删除
    public boolean isDoPass;//是否通过
    public boolean isDoUnspeak; // 是否被禁言
    public boolean isIgnorePass; // 是否是忽略态
    public boolean isDoRecommend; // 是否推荐
    public boolean isDoBan; // 是否封禁
}
