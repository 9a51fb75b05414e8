package com.a17173.editorLib.activity

import android.view.View

/**
 * Selects normal speed. It clears the other speed buttons' selection, marks this one, stores 1.0
 * and passes the stored value to the editor.
 */
internal class SpeedNormalClickListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        VideoEditorActivity.clearSpeedSelection(activity)
        view.setSelected(true)
        activity.setSpeed(1.0)
        VideoEditorActivity.getEditor(activity).a(activity.getSpeedValue(), true)
    }
}
