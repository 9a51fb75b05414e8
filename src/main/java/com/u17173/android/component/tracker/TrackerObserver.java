package com.u17173.android.component.tracker;

/**
 * 埋点监视者
 */
public interface TrackerObserver {
}
