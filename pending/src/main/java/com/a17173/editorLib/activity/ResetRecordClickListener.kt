/*
 * Starts a fresh recording session. The current clip, if there is one, goes to the editor. The
 * timestamp stack, recorder and progress bar are cleared, the duration label shows 00:00, and the
 * record panel replaces the main one.
 */
package com.a17173.editorLib.activity

import android.view.View
import android.widget.TextView

import com.a17173.editorLib.R
import com.a17173.editorLib.record.SectionProgressBar

internal class ResetRecordClickListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        VideoEditorActivity.getEditor(activity).a(1.0, true)
        VideoEditorActivity.updateRecordButton(activity)
        // Skipped when there is no current clip, so the editor never receives null here.
        if (activity.getCurrentClip() != null) {
            VideoEditorActivity.getEditor(activity).b(activity.getCurrentClip())
        }
        VideoEditorActivity.getEditor(activity).a(0)
        activity.setRecordEnabled(true)
        // With the stack empty, back-press clicks back directly and undo leaves the label
        // unchanged.
        VideoEditorActivity.getSectionTimestamps(activity).clear()
        VideoEditorActivity.getRecorder(activity).c()
        (activity.findCachedViewById(R.id.sectionProgressBar) as SectionProgressBar).reset()
        activity.findCachedViewById(R.id.sublayoutMain).setVisibility(8)
        activity.findCachedViewById(R.id.sublayoutRecord).setVisibility(0)
        (activity.findCachedViewById(R.id.tvRecordDuration) as TextView).setText("00:00")
    }
}
