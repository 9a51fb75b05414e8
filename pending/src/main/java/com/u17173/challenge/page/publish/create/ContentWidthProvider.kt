/*
 * Returns the activity's editorWidthStatic on each call, so callers get its current value.
 */
package com.u17173.challenge.page.publish.create

internal class ContentWidthProvider(val activity: PublishCreateActivity) : () -> Int {
    override fun invoke(): Int = getContentWidth()

    fun getContentWidth(): Int = activity.editorWidthStatic
}
