/*
 * Sends every click on its view to the activity's back-press handling, whichever view it is
 * attached to.
 */
package com.a17173.editorLib.activity

import android.view.View

internal class BackClickListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
