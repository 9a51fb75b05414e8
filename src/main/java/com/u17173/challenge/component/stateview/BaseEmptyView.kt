/*
 * Empty-state page inflated from R.layout.state_view_empty that reports ViewState.EMPTY. When
 * clicks are bound, StateViewToolbarHelper decides whether the toolbar back icon shows, and that
 * icon then closes the current activity through CloseActivityListener.
 */
package com.u17173.challenge.component.stateview

import android.content.Context
import android.widget.ImageView
import com.evnolin.android.component.state.view.listener.StateClickListener
import com.evnolin.android.component.state.view.base.BaseClickStateView
import com.evnolin.android.component.state.view.base.ViewState
import com.u17173.challenge.R

/**
 * 基础空状态页
 */
class BaseEmptyView(context: Context) :
    BaseClickStateView(context, R.layout.state_view_empty) {

    override fun bindViewClickListener(l: StateClickListener?) {
        StateViewToolbarHelper.adjustToolbarBack(view)
        view.findViewById<ImageView>(R.id.ivToolbarBack).setOnClickListener(
            CloseActivityListener
        )
    }

    override fun getState() = ViewState.EMPTY
}
