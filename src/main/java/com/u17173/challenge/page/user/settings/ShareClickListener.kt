/*
 * Tracks a tap on the share entry, then opens the default share sheet through CommonShareFacade;
 * as an object, it keeps no state.
 */
package com.u17173.challenge.page.user.settings

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.share.commonshare.CommonShareFacade

/**
 * 响应点击分享按钮
 */
internal object ShareClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        CommonShareFacade.showDefaultShare()
    }
}
