package com.u17173.android.component.tracker.data.api;

/**
 * 埋点器异常。
 */
public class TrackerException extends RuntimeException {
}
