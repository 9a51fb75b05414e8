/*
 * A single shared listener that records the click and posts the feed_reply_show_reply_author_input
 * event on SmartBus with an empty payload.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.UserSession

object ReplyAuthorInputClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        // When needLogin returns true the click ends here and nothing is posted.
        if (UserSession.needLogin()) {
            return
        }

        SmartBus.get().post("feed_reply_show_reply_author_input", "")
    }
}
