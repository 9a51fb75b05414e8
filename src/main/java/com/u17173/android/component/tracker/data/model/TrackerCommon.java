/*
 * Shared data sent with tracked events. Its key is the current time in milliseconds, set at
 * construction and again by refreshKey. The Jackson annotation makes JSON reading skip any unknown
 * properties.
 */
package com.u17173.android.component.tracker.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 事件的公共数据，key 标识一组公共数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrackerCommon {
    public long key;
    public int eventCount;
    public Device device;
    public Network net;
    public User user;
    public App app;
    public System system;
    public String session;

    public TrackerCommon() {
        refreshKey();
    }

    /**
     * 公共数据改变后换一个 key
     */
    public void refreshKey() {
        // Fully qualified because this package's own System model class hides java.lang.System.
        key = java.lang.System.currentTimeMillis();
    }
}
