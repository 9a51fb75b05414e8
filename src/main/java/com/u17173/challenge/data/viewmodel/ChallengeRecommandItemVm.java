/*
 * Plain holder for one recommended challenge entry. The rank and every counter start at zero.
 */
package com.u17173.challenge.data.viewmodel;

public class ChallengeRecommandItemVm {
    public String id;
    public String title;
    public String cover;
    public int index = 0; // 挑战排名
    public int candidateCount = 0; // 累计投稿
    public int takeOnCount = 0; // 挑战数
    public int candidatePoint = 0; // 累计参与分
}
