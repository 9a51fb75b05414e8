/*
 * Publish button handler that logs the tap, hides the keyboard, and then either publishes or shows
 * a confirmation alert.
 */
package com.u17173.challenge.page.publish.create

import android.view.View
import com.evnolin.android.component.common.util.system.KeyboardUtil
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.dialog.showWithWidth
import com.yuruiyin.richeditor.RichEditText

internal class PublishClickListener(private val activity: PublishCreateActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        KeyboardUtil.hideKeyboard(activity.findViewById<RichEditText>(R.id.richEditor), activity)

        // Returns early when the activity reports it cannot publish; the keyboard is already
        // hidden by then.
        if (!activity.canPublish()) return
        // With a null presenter, neither the alert nor the publish happens.
        activity.presenter?.apply {
            // When the presenter is not ready, the alert is shown instead of publishing.
            if (!isReadyToPublish()) {
                activity.publishAlert.showWithWidth()
            } else {
                publish(activity.buildPublishModel())
            }
        }
    }
}
