/*
 * Upload policy that reports uploading as both enabled and realtime.
 */
package com.u17173.android.component.tracker.data.upload;

/**
 * 总是上传策略
 */
public class AlwaysUploadPolicy implements UploadPolicy {
  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public boolean isRealtime() {
    return true;
  }
}
