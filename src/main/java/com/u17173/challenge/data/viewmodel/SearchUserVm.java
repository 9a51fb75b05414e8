/*
 * Holds one user search entry: the user's SourceVm profile, follower and following counts, and
 * follow button state.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 表述：取用户模块成员，搜索模块使用
 */
public class SearchUserVm {
    //来源
    public SourceVm source;
    public int followerCount;
    public int followingCount;
    public FollowBtnVm followBtnVm;
}
