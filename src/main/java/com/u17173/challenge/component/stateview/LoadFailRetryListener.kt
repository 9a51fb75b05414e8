/*
 * Retry handler for BaseLoadFailView: each tap is tracked, then the StateClickListener receives
 * the view's state as read at click time.
 */
package com.u17173.challenge.component.stateview

import android.view.View
import com.evnolin.android.component.state.view.listener.StateClickListener
import com.u17173.android.component.tracker.ClickTracker

internal class LoadFailRetryListener(
    private val view: BaseLoadFailView,
    private val listener: StateClickListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        listener.onClick(view.state)
    }
}
