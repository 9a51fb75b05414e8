/*
 * Clicks the record screen's back image, reaching the activity through the export callback's owner
 * chain.
 */
package com.a17173.editorLib.activity

import android.widget.ImageView

import com.a17173.editorLib.R

internal class BackButtonRunnable(internal val owner: ExportResultCallback) : Runnable {

    override fun run() {
        (owner.owner.activity.findCachedViewById(R.id.ivRecordBack) as ImageView).performClick()
    }
}
