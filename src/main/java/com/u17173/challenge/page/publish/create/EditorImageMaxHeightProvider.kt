/*
 * Reads the editor image max-height dimension in pixels on each call; toInt truncates, so 200.7
 * becomes 200.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.R

internal class EditorImageMaxHeightProvider(val activity: PublishCreateActivity) : Function0<Int> {
    override fun invoke(): Int = getEditorImageMaxHeight()

    fun getEditorImageMaxHeight(): Int =
        activity.resources.getDimension(R.dimen.publish_editor_image_max_height).toInt()
}
