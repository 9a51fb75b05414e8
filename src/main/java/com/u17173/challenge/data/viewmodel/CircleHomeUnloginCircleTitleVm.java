/*
 * Carries no fields; it exists only as a distinct item type.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 未登录时推荐圈子标题
 */
public class CircleHomeUnloginCircleTitleVm {
    public CircleHomeUnloginCircleTitleVm() {
    }
}
