/*
 * A singleton facade that turns names into click, custom or page TrackerEvents, adds any params as
 * strings, and passes each event to Tracker.getInstance().trackEvent. trackEvent is simply another
 * name for trackCustom.
 */
package com.u17173.android.component.tracker;

import androidx.annotation.Nullable;

import com.u17173.android.component.tracker.data.model.TrackerEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称统计点击、页面和自定义事件，参数随事件上报 (through Tracker)
 */
public class SmartTracker {
    private static final SmartTracker instance = new SmartTracker();

    public static SmartTracker getInstance() {
        return instance;
    }

    /**
     * 当前会话
     */
    @Nullable
    public String getSession() {
        return Tracker.getInstance().getSession();
    }

    public void trackClick(String name) {
        trackClick(name, null);
    }

    public void trackClick(String name, @Nullable Map<String, ?> params) {
        track(TrackerEvent.createClickEvent(name), params);
    }

    public void trackCustom(String name) {
        trackCustom(name, null);
    }

    public void trackCustom(String name, @Nullable Map<String, ?> params) {
        track(TrackerEvent.createCustomEvent(name), params);
    }

    public void trackEvent(String name, @Nullable Map<String, ?> params) {
        trackCustom(name, params);
    }

    /**
     * 页面浏览，从 startTime 到 endTime
     */
    public void trackPage(String name, long startTime, long endTime, @Nullable Map<String, ?> params) {
        TrackerEvent event = TrackerEvent.createPageEvent(name);
        // Times are stored unchanged in the event's st and et fields.
        event.st = startTime;
        event.et = endTime;
        track(event, params);
    }

    private void track(TrackerEvent event, @Nullable Map<String, ?> params) {
        if (params != null) {
            // With null params, extraParamsMap is left unset instead of holding an empty map.
            event.extraParamsMap = new HashMap<>();
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Values become strings through String.valueOf: 3 gives "3", and a null value
                // gives "null".
                event.extraParamsMap.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Tracker.getInstance().trackEvent(event);
    }
}
