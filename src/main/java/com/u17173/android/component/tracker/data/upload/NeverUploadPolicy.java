/*
 * Upload policy that reports uploading as neither enabled nor realtime.
 */
package com.u17173.android.component.tracker.data.upload;

/**
 * 从不上传策略
 */
public class NeverUploadPolicy implements UploadPolicy {

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public boolean isRealtime() {
    return false;
  }
}
