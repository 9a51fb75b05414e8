/*
 * Returns the tag id extra from the activity's intent, falling back to an empty string when it is
 * absent.
 */
package com.u17173.challenge.page.circle.home

internal class TagIdProvider(private val activity: CircleHomeActivity) : () -> String {
    override fun invoke(): String {
        val stringExtra = activity.intent.getStringExtra("PARAM_VALUE_TAG_ID")
        return stringExtra ?: ""
    }
}
