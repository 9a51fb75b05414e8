/*
 * Dismisses the activity's open panels before showing its dialog, then makes one more call on the
 * editor.
 */
package com.a17173.editorLib.activity

import android.view.View

internal class DialogOpenClickListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        VideoEditorActivity.dismissPanels(activity)
        VideoEditorActivity.getDialog(activity).show()
        VideoEditorActivity.getEditor(activity).h()
    }
}
