/*
 * Plain holder for a recommended circle. Its counts start at zero and the subscribed flag starts
 * false.
 */
package com.u17173.challenge.data.viewmodel;

public class ChallengeRecomandCircleVm {
    public String id;
    public String title;
    public String icon;
    public int subscribedCount = 0; // 订阅数
    public int challengeCount = 0; // 挑战数

    /**
     * 是否已关注该栏目
     */
    public boolean hasSubscribed = false;
}
