/*
 * Supplies the editor's left padding in pixels, read from resources on each call and truncated to
 * Int.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.R

internal class EditorPaddingLeftProvider(val activity: PublishCreateActivity) : () -> Int {
    override fun invoke(): Int = getEditorPaddingLeft()

    fun getEditorPaddingLeft(): Int =
        activity.resources.getDimension(R.dimen.publish_editor_padding_left).toInt()
}
