/*
 * Records the click and, if no login is needed, opens the home page of the user behind the bound
 * item's avatar.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter

class ReplyEntranceClickListener(private val viewHolder: MixReplyEntranceViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)

        if (UserSession.needLogin()) {
            return
        }
        // A null anywhere from the item data down to the user id skips navigation without any
        // message.
        viewHolder.itemData?.avatarVm?.userId?.let {
            AppRouter.UserRouter.openUserHome(it)
        }
    }
}
