/*
 * Tap handler that records the click, then calls loginByWeixin on the fragment's lazily built
 * loginPresenter.
 */
package com.u17173.challenge.page.circle

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

/**
 * 微信登录.
 */
internal class WeixinLoginClickListener(private val fragment: CircleHomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        fragment.loginPresenter.loginByWeixin()
    }
}
