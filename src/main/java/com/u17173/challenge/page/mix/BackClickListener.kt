/*
 * Click handler for the back control: records the click with ClickTracker, then finishes the mix
 * detail activity.
 */
package com.u17173.challenge.page.mix

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class BackClickListener(private val activity: MixDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        activity.finish()
    }
}
