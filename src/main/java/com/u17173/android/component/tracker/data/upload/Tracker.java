/*
 * Contract for recording events: store them locally, send one immediately, send one only when it
 * changed, or flush what was stored under a key.
 */
package com.u17173.android.component.tracker.data.upload;

import com.u17173.android.component.tracker.data.model.TrackerCommon;
import com.u17173.android.component.tracker.data.model.TrackerEvent;

public interface Tracker {

  /**
   * 跟踪
   */
  void track(TrackerCommon common, TrackerEvent event);

  /**
   * 立即上传
   */
  void uploadNow(TrackerCommon common, TrackerEvent event);

  /**
   * 当发生变化时跟踪
   */
  void trackIfChanged(TrackerCommon common, TrackerEvent event);

  /**
   * 上传没上传过的数据
   *
   * @param key 存储 key 值
   */
  void uploadStored(long key);
}
