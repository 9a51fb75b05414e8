/*
 * Empty marker type with no state of its own.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 推荐圈子标题模块
 */
public class CircleHomeRecommendCircleTitleVm {
    public CircleHomeRecommendCircleTitleVm() {
    }
}
