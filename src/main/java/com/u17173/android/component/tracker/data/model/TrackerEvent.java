/*
 * Models one tracked event: a type, a name, start and end times in epoch milliseconds, and extra
 * parameters. The parameters are kept both as a map that Jackson skips and as the epm JSON string
 * that is serialized. Every factory goes through createEvent, so each event starts with its type
 * set and a start time equal to its end time.
 */
package com.u17173.android.component.tracker.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

/**
 * 跟踪事件
 */
public class TrackerEvent {

  /**
   * 事件类型
   */
  public String t;

  /**
   * 事件名称<br>
   */
  public String n;

  /**
   * 扩展参数 JSON 字符串
   */
  public String epm;

  /**
   * 开始时间
   */
  public long st;

  /**
   * 结束时间
   */
  public long et;

  /**
   * 扩展参数
   */
  @JsonIgnore
  public Map<String, String> extraParamsMap;

  /**
   * Uses the wall clock in milliseconds. st and et start equal, so the duration is zero until a
   * caller sets et.
   */
  public static TrackerEvent createEvent(String t) {
    TrackerEvent event = new TrackerEvent();
    event.t = t;
    event.st = java.lang.System.currentTimeMillis();
    event.et = event.st;
    return event;
  }

  public static TrackerEvent createAppStartup() {
    TrackerEvent event = createEvent("app_startup");
    event.n = "app_startup";
    return event;
  }

  public static TrackerEvent createAppRuntime() {
    TrackerEvent event = createEvent("app_runtime");
    event.n = "app_runtime";
    return event;
  }

  /**
   * Unlike the startup and runtime factories, this one leaves n null.
   */
  public static TrackerEvent createAppListEvent() {
    TrackerEvent event = createEvent("app_list");
    return event;
  }

  public static TrackerEvent createPageEvent(String name) {
    TrackerEvent event = createEvent("page");
    event.n = name;
    return event;
  }

  public static TrackerEvent createClickEvent(String name) {
    TrackerEvent event = createEvent("click");
    event.n = name;
    return event;
  }

  public static TrackerEvent createCustomEvent(String name) {
    TrackerEvent event = createEvent("custom");
    event.n = name;
    return event;
  }
}
