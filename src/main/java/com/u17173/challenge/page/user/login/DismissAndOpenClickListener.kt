/*
 * Click handler that passes the view to ClickTracker, dismisses the owning LoginDialogFragment,
 * then opens the login route with 1. Apart from that argument, it matches the variant that calls
 * open() with none.
 */
package com.u17173.challenge.page.user.login

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * DialogFragment 里点击事件
 * dismiss 当前 DialogFragment, 再打开弹窗
 */
class DismissAndOpenClickListener(private val fragment: LoginDialogFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        fragment.dismiss()
        AppRouter.LoginRouter.open(1)
    }
}
