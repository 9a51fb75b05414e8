/*
 * Records the click with ClickTracker, then passes the clicked view to updateLiveSelection; the
 * cast means it must only be attached to an ImageView.
 */
package com.u17173.challenge.page.user.profile

import android.view.View
import android.widget.ImageView
import com.u17173.android.component.tracker.ClickTracker

class AvatarClickListener(private val activity: UserModifyProfileActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view);
        activity.updateLiveSelection(view as ImageView)
    }
}
