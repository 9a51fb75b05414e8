package com.a17173.editorLib.activity

import android.view.View

/**
 * Selects half speed. It clears the other speed buttons' selection, marks this one, stores 0.5 and
 * passes the stored value to the editor.
 */
internal class SpeedHalfClickListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        VideoEditorActivity.clearSpeedSelection(activity)
        view.setSelected(true)
        activity.setSpeed(0.5)
        VideoEditorActivity.getEditor(activity).a(activity.getSpeedValue(), true)
    }
}
