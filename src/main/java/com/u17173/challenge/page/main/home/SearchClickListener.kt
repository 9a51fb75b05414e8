package com.u17173.challenge.page.main.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 打开搜索
 */
internal object SearchClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.SearchRouter.open()
    }
}
