/*
 * Records the click with ClickTracker, then shows the activity's addressDialog through
 * DialogShowHelper.showDialogSafely, reading that dialog from the activity on every click.
 */
package com.u17173.challenge.page.user.profile

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.component.dialog.DialogShowHelper

class ShowProgressDialogClickListener(private val activity: UserModifyProfileActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        DialogShowHelper.showDialogSafely(activity.addressDialog)
    }
}
