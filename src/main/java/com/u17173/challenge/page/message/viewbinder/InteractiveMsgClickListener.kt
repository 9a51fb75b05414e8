/*
 * Tracks a click on an interactive message row, then asks that row's holder to open its images.
 */
package com.u17173.challenge.page.message.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class InteractiveMsgClickListener(private val holder: InteractiveMsgViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        holder.openImages()
    }
}
