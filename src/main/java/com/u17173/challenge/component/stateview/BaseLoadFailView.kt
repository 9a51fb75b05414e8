/*
 * Load-failure page inflated from R.layout.state_view_load_fail. Binding clicks lets
 * StateViewToolbarHelper set back-icon visibility for the current activity, makes the icon finish
 * that activity, and routes retry taps to the caller's listener.
 */
package com.u17173.challenge.component.stateview

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import com.evnolin.android.component.state.view.listener.StateClickListener
import com.evnolin.android.component.state.view.view.LoadFailView
import com.u17173.challenge.R

/**
 * 加载失败页
 */
class BaseLoadFailView(context: Context) : LoadFailView(context, R.layout.state_view_load_fail) {
    override fun bindViewClickListener(listener: StateClickListener) {
        StateViewToolbarHelper.adjustToolbarBack(view)
        view.findViewById<ImageView>(R.id.ivToolbarBack).setOnClickListener(
            ToolbarBackListener
        )
        // A new LoadFailRetryListener is made on each bind and holds both this view and the
        // listener passed in here.
        view.findViewById<Button>(R.id.btnRetry).setOnClickListener(
            LoadFailRetryListener(
                this,
                listener
            )
        )
    }
}
