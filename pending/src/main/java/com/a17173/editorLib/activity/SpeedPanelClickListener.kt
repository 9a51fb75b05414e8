/*
 * Swaps the main panel for the speed panel. It sends the stored speed to the editor, the same
 * value the speed buttons write through setSpeed.
 */
package com.a17173.editorLib.activity

import android.view.View

import com.a17173.editorLib.R

/**
 * Description : 播放速度click
 */
internal class SpeedPanelClickListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.findCachedViewById(R.id.sublayoutMain).setVisibility(8)
        activity.findCachedViewById(R.id.sublayoutSpeed).setVisibility(0)
        VideoEditorActivity.getEditor(activity).a(activity.getSpeedValue(), true)
    }
}
