/*
 * Returns from the record panel to the main panel. Recording stays enabled only while a section is
 * marked active. It then makes an editor call with 0 and refreshes the section display.
 */
package com.a17173.editorLib.activity

import android.view.View

import com.a17173.editorLib.R

internal class RecordToMainClickListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.findCachedViewById(R.id.sublayoutRecord).setVisibility(8)
        activity.findCachedViewById(R.id.sublayoutMain).setVisibility(0)
        val videoEditorActivity = activity
        videoEditorActivity.setRecordEnabled(VideoEditorActivity.isSectionActive(videoEditorActivity))
        VideoEditorActivity.getEditor(activity).a(0)
        VideoEditorActivity.refreshSectionUi(activity)
    }
}
