/*
 * Routes the clicked view, cast to Button, to the activity's tab selection, which throws for any
 * other view type.
 */
package com.a17173.editorLib.activity

import android.view.View
import android.widget.Button

internal class TextButtonListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        VideoEditorActivity.selectTab(activity, view as Button)
    }
}
