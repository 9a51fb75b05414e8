/*
 * A batch of events and the common data it is sent with. create copies common's field references,
 * so the group shares common's Device, Network, User, App and System objects. It does not carry
 * key or eventCount over, and it leaves events null for the caller to fill.
 */
package com.u17173.android.component.tracker.data.model;

import java.util.List;

/**
 * 上报的一组事件及其公共数据
 */
public class TrackerEventGroup {
    public Device device;
    public Network net;
    public System system;
    public User user;
    public App app;
    public String session;
    public List<TrackerEvent> events;

    public static TrackerEventGroup create(TrackerCommon common) {
        TrackerEventGroup group = new TrackerEventGroup();
        group.device = common.device;
        group.net = common.net;
        group.system = common.system;
        group.user = common.user;
        group.app = common.app;
        group.session = common.session;
        return group;
    }
}
