/*
 * Forwards a named click and its optional parameters to the given tracker.
 */
package com.u17173.challenge.util

import com.u17173.android.component.tracker.SmartTracker

/**
 * 统计一次点击，参数随事件上报
 */
fun trackClick(tracker: SmartTracker, name: String, params: Map<String, Any?>? = null) {
    tracker.trackClick(name, params)
}
