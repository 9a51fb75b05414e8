/*
 * Names the activity lifecycle stages as plain constants, in callback order.
 */
package com.evnolin.android.arch.base.model;

/**
 * 标识activity的生命周期
 *
 */
public enum ActivityLifecycleEnum {
    CREATED, STARTED, RESUMED, PAUSED, STOPED;
}
