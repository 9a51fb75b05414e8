/*
 * Logs a tap, marks the mood button selected and opens the activity's mood dialog at width 330.
 */
package com.u17173.challenge.page.publish.create

import android.view.View
import android.widget.ImageButton
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.dialog.showWithWidth

internal class MoodClickListener(private val activity: PublishCreateActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        // MoodDialogCancelListener clears this flag again when a dialog it is attached to is
        // cancelled.
        activity.findViewById<ImageButton>(R.id.ibtnMood).isSelected = true
        activity.moodDialog.showWithWidth(330)
    }
}
