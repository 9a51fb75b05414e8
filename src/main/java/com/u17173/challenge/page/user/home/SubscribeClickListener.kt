/*
 * Follow toggle for the header subscribe button: after logging, it stops if a login is needed,
 * then treats the view's selected state as already following.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.feed.action.FollowAction
import com.u17173.challenge.page.user.UserSession

internal class SubscribeClickListener(private val container: AppBarOffsetListener) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        if (UserSession.needLogin()) {
            return
        }

        // When selected, it asks to confirm the unfollow; otherwise it follows. A null id is
        // passed on if no user is loaded.
        if (v.isSelected) {
            FollowAction.instance.showUnfollowDialog(container.fragment.user?.id)
        } else {
            FollowAction.instance.followUser(container.fragment.user?.id)
        }
    }
}
