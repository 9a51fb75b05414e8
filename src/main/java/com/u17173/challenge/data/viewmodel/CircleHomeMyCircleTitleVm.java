/*
 * Fieldless type; only its class tells it apart from other items.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 我的圈子标题模块
 */
public class CircleHomeMyCircleTitleVm {
    public CircleHomeMyCircleTitleVm() {
    }
}
