/*
 * Two plain int counters with no behaviour; both default to zero.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 挑战各种数目
 */
public class ChallengeCountVm {
    public int replyCount; // 评论数
    public int assistCount; // 助力数
}
