/*
 * Handles taps on challenge result rows by passing the view to ClickTracker and then letting the
 * holder open its challenge.
 */
package com.u17173.challenge.page.search.result.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class MixItemClickListener(private val holder: SearchChallengeMixViewBinder.ViewHolder) :
    View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        holder.openChallenge()
    }
}
