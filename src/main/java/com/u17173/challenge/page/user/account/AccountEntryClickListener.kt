/*
 * Click handler for a view on UserAccountManagerActivity. It records the click with ClickTracker.
 * A logged-in user with a loaded current user is sent to AccountRouter.openVerifyNew. In every
 * other case the session's user and token go to BindRoutes.bind.
 */
package com.u17173.challenge.page.user.account

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter.AccountRouter
import com.u17173.challenge.router.AppRouter.BindRoutes

internal class AccountEntryClickListener(private val activity: UserAccountManagerActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        if (UserSession.isLogin()) {
            // If the presenter has no current user loaded yet, the click is only tracked and
            // nothing else happens.
            if (activity.presenter!!.getCurrentUser() != null) {
                AccountRouter.openVerifyNew(activity.presenter!!.getCurrentUser()!!)
            }
        } else {
            BindRoutes.bind(UserSession.getUser()!!, UserSession.getToken()!!)
        }
    }

}
