/*
 * Plain holder for the signed-in user's profile fields and activity counters. It has only public
 * mutable fields and no behavior, so numbers start at zero and strings at null until a caller sets
 * them.
 */
package com.u17173.challenge.data.viewmodel;

public class CurrentUserVm {

    /**
     * 顶部用户信息统计集合数据
     */
    public int fansCount;
    /**
     * Declared long while the other counters are int, so this one can hold values above the int
     * range.
     */
    public long receivedPostLikeCount;
    public int passCount;
    public int followersCount;
    public int achievementAmount;
    public boolean hasNewTaskPoint;
    public boolean hasNewAchievement;
    public int availablePoint;
    public String id;
    public String nickname;
    public int collectionCount;
    public String verified;
    public boolean isOperationManager;
    public String avatar;
    public String gender;
    public int praiseCount;
    public int commentCount;
    public String originalAvatar;
    public int newReceivedPostLikeCount;
    public int newFollowingCount;
    public int dynamicsCount;

}
