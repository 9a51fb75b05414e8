/*
 * Reads the tag type extra from the activity's intent as an int, giving -1 when it is not set.
 */
package com.u17173.challenge.page.circle.home

internal class TagTypeProvider(private val activity: CircleHomeActivity) : () -> Int {
    override fun invoke(): Int {
        return getTagType()
    }

    private fun getTagType(): Int = activity.intent.getIntExtra("PARAM_VALUE_TAG_TYPE", -1)
}
