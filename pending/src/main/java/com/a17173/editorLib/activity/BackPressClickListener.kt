/*
 * Handles the record screen's back control. If any section timestamps are still stacked, it asks
 * the recorder to export them. Otherwise it clicks the back image right away.
 */
package com.a17173.editorLib.activity

import android.view.View
import android.widget.ImageView

import com.a17173.editorLib.R

internal class BackPressClickListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!VideoEditorActivity.getSectionTimestamps(activity).isEmpty()) {
            // The callback clicks the back image itself once it gets a path, so both branches end
            // with the same click.
            VideoEditorActivity.getRecorder(activity).a(ExportResultCallback(this))
        } else {
            (activity.findCachedViewById(R.id.ivRecordBack) as ImageView).performClick()
        }
    }
}
