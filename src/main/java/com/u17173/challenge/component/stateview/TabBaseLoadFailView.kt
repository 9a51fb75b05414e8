/*
 * Load-failure view for tab pages, inflated from R.layout.tab_state_view_load_fail. Unlike
 * BaseLoadFailView, it has no toolbar back handling and only wires btnRetry to a
 * TabLoadFailRetryListener.
 */
package com.u17173.challenge.component.stateview

import android.content.Context
import android.widget.Button
import com.evnolin.android.component.state.view.listener.StateClickListener
import com.evnolin.android.component.state.view.view.LoadFailView
import com.u17173.challenge.R

/**
 * 加载失败页
 */
class TabBaseLoadFailView(context: Context) : LoadFailView(context, R.layout.tab_state_view_load_fail) {
    override fun bindViewClickListener(listener: StateClickListener) {
        view.findViewById<Button>(R.id.btnRetry).setOnClickListener(TabLoadFailRetryListener(this, listener))
    }
}
