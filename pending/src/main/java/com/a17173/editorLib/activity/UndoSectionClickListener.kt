/*
 * Asks the recorder to delete the last recorded section. On success it clears the active-section
 * flag and rewinds the label and editor to the value saved when that section began.
 */
package com.a17173.editorLib.activity

import android.view.View
import android.widget.TextView

import com.a17173.editorLib.R
import com.a17173.editorLib.util.TimeFormatter
import com.a17173.editorLib.util.ToastHelper

internal class UndoSectionClickListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!VideoEditorActivity.getRecorder(activity).d()) {
            ToastHelper.show(activity, "回删视频段失败")
        } else {
            VideoEditorActivity.setSectionActive(activity, false)
            // The top of the stack is the newest section's starting value. For a stack [0, 3200],
            // the label shows 3200 formatted, pop passes 3200 to the editor, and [0] is left.
            if (!VideoEditorActivity.getSectionTimestamps(activity).isEmpty()) {
                (activity.findCachedViewById(R.id.tvRecordDuration) as TextView).setText(TimeFormatter.format(VideoEditorActivity.getSectionTimestamps(activity).peek().toInt()))
                VideoEditorActivity.getEditor(activity).a(VideoEditorActivity.getSectionTimestamps(activity).pop().toInt())
            }
        }
    }
}
