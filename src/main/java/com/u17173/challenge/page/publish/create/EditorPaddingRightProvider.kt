/*
 * Supplies the editor's right padding in pixels, read from resources on each call and truncated to
 * Int.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.R

internal class EditorPaddingRightProvider(val activity: PublishCreateActivity) : () -> Int {
    override fun invoke(): Int = getEditorPaddingRight()

    fun getEditorPaddingRight(): Int =
        activity.resources.getDimension(R.dimen.publish_editor_padding_right).toInt()
}
