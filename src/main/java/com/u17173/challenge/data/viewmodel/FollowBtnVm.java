package com.u17173.challenge.data.viewmodel;

/**
 * 关注按钮
 */
public class FollowBtnVm {

    public String userId;               // 用户 id
    /**
     * Held as a String status, not a boolean.
     */
    public String followStatus;         // 是否已关注
}
