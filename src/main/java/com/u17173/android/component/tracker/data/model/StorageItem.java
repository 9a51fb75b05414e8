/*
 * Pairs an event group kept locally with the key of the TrackerCommon data it belongs to. Both
 * fields are public and can also be set after the no-argument constructor.
 */
package com.u17173.android.component.tracker.data.model;

/**
 * 本地保存的一组事件，key 为其公共数据的 key（0 表示没有）
 */
public class StorageItem {
    public long key;
    public TrackerEventGroup group;

    public StorageItem() {
    }

    public StorageItem(long key, TrackerEventGroup group) {
        this.key = key;
        this.group = group;
    }
}
