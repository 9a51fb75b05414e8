/*
 * Drives press-and-hold recording. Pressing starts a section and records where it began; releasing
 * stops it and updates the record button. Every event is consumed except a press rejected because
 * the maximum duration is reached.
 */
package com.a17173.editorLib.activity

import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.a17173.editorLib.util.ToastHelper

internal class RecordTouchListener(internal val activity: VideoEditorActivity) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val action = motionEvent.getAction()
        // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. Other actions, such as moves,
        // are consumed without doing anything.
        if (action == 0) {
            Log.d("btnRecordDo", "ACTION_DOWN")
            if (VideoEditorActivity.isMaxDurationReached(activity)) {
                ToastHelper.show(activity, "已达到拍摄总时长")
                return false
            }
            if (VideoEditorActivity.getRecorder(activity).a()) {
                Log.d("btnRecordDo", "beginSection")
                // Pushed only when the recorder accepted the start, so the stack gains one entry
                // per started section. Undo pops these entries.
                VideoEditorActivity.getSectionTimestamps(activity).push(VideoEditorActivity.getEditor(activity).d())
                VideoEditorActivity.refreshSectionUi(activity)
            } else {
                ToastHelper.show(activity, "无法开始视频段录制")
            }
            // This runs even when the recorder refused to start, right after the failure toast.
            activity.onRecordStart()
        } else if (action == 1) {
            Log.d("btnRecordDo", "ACTION_UP")
            VideoEditorActivity.getRecorder(activity).f()
            VideoEditorActivity.updateRecordButton(activity)
            activity.onRecordEnd()
        }
        return true
    }
}
