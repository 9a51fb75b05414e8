/*
 * When run, hides both of the activity's progress dialogs, whichever one is showing.
 */
package com.u17173.challenge.page.publish.create

internal class HideProgressRunnable(private val activity: PublishCreateActivity) : Runnable {
    override fun run() {
        with(activity) {
            progressDialog2.hide()
            circleProgressBarDialog2.hide()
        }
    }
}
