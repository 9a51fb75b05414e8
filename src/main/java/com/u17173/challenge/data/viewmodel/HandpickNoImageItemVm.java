/*
 * Text-only handpick item with a jump target. colCount and innerIndex match HandpickImageItemVm's
 * fields, and innerIndex starts at 0.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.CircleHandPickSection;

/**
 * 精选模块无图 item
 */
public class HandpickNoImageItemVm {

    public String title;
    public CircleHandPickSection.Target target;
    public int colCount;
    public int innerIndex = 0;
}
