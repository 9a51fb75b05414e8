/*
 * Flips the mute button's selected state. It then reads the new state back for both the
 * record-enabled flag and the activity's mute setting, so after each click all three match.
 */
package com.a17173.editorLib.activity

import android.view.View
import android.widget.ImageButton

import com.a17173.editorLib.R

internal class MuteToggleClickListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        (activity.findCachedViewById(R.id.btnMute) as ImageButton).setSelected(!(activity.findCachedViewById(R.id.btnMute) as ImageButton).isSelected())
        val videoEditorActivity = activity
        videoEditorActivity.setRecordEnabled((videoEditorActivity.findCachedViewById(R.id.btnMute) as ImageButton).isSelected())
        val videoEditorActivity2 = activity
        VideoEditorActivity.setMuted(videoEditorActivity2, (videoEditorActivity2.findCachedViewById(R.id.btnMute) as ImageButton).isSelected())
    }
}
