/*
 * Selects quarter speed. It clears the other speed buttons' selection, marks this one, stores 0.25
 * and passes the stored value to the editor.
 */
package com.a17173.editorLib.activity

import android.view.View

internal class SpeedQuarterClickListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        VideoEditorActivity.clearSpeedSelection(activity)
        view.setSelected(true)
        activity.setSpeed(0.25)
        VideoEditorActivity.getEditor(activity).a(activity.getSpeedValue(), true)
    }
}
