/*
 * Receives the recorder's export outcome for the back-press flow. Progress and the no-argument
 * notification are ignored. An error code is shown as a toast that appends the code to a fixed
 * prefix.
 */
package com.a17173.editorLib.activity

import b.c.b.a.a.ia
import b.c.b.a.a.y

import com.a17173.editorLib.util.ToastHelper

/**
 * Adds the joined recording as a clip and leaves record mode.
 */
class ExportResultCallback internal constructor(internal val owner: BackPressClickListener) : ia {

    override fun a(progress: Float) {
    }

    override fun a() {
    }

    override fun a(path: String?) {
        val clip = y(path)
        VideoEditorActivity.getEditor(owner.activity).a(clip)
        owner.activity.addClip(clip)
        // runOnUiThread makes the click happen on the UI thread, whichever thread delivers this
        // result.
        owner.activity.runOnUiThread(BackButtonRunnable(this))
    }

    override fun a(errorCode: Int) {
        ToastHelper.show(owner.activity, "出错了:" + errorCode)
    }
}
