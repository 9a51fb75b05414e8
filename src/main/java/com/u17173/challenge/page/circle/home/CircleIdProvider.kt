/*
 * Lazy source of the circle id, read from the launching intent's extra; it is null when the extra
 * is absent.
 */
package com.u17173.challenge.page.circle.home

internal class CircleIdProvider(private val activity: CircleHomeActivity) : () -> String? {
    override fun invoke(): String? {
        return activity.intent.getStringExtra("PARAM_CIRCLE_ID")
    }
}
