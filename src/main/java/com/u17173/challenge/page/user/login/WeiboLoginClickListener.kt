/*
 * Records the tap and starts Weibo login through the child view's presenter, which must be created
 * before any click.
 */
package com.u17173.challenge.page.user.login

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class WeiboLoginClickListener(
    private val view: ThirdLoginChildView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        view.presenter!!.loginByWeibo()
    }
}
