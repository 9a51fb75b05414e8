/*
 * On click, records it and opens the bind route with the current user and token, then dismisses
 * the dialog fragment.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter

class DialogConfirmListener(private val fragment: MobileBindDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        // Both !! assume a logged-in session. A null user or token throws before dismiss runs.
        AppRouter.BindRoutes.bind(UserSession.currentUser()!!, UserSession.getToken()!!)
        fragment.dismiss()
    }
}
