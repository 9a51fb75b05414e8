/*
 * Reads the editor image width dimension in pixels on each call, and toInt drops any fractional
 * part.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.R

internal class EditorImageWidthProvider(val activity: PublishCreateActivity) : Function0<Int> {
    override fun invoke(): Int = getEditorImageWidth()

    fun getEditorImageWidth(): Int =
        activity.resources.getDimension(R.dimen.publish_editor_image_width).toInt()
}
