/*
 * A single shared listener that records the click, then posts do_share_mix on SmartBus with an
 * empty payload.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker

object ShareMixClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        SmartBus.get().post("do_share_mix", "")
    }
}
