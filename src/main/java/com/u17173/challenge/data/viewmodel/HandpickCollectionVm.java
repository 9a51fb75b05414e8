/*
 * Holds a circle id, a cover image and an item count for a collection module.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 精选合集模块
 */
public class HandpickCollectionVm {

    public String circleId;
    public String cover;
    public int count;
}
