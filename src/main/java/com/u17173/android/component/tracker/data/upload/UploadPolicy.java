/*
 * Two flags a policy reports: whether uploading is enabled and whether it is realtime.
 */
package com.u17173.android.component.tracker.data.upload;

public interface UploadPolicy {

  boolean isEnabled();

  boolean isRealtime();
}
