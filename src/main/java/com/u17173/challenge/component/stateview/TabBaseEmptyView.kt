package com.u17173.challenge.component.stateview

import android.content.Context
import com.evnolin.android.component.state.view.view.EmptyView
import com.u17173.challenge.R

/**
 * 基础空状态页
 */
class TabBaseEmptyView(context: Context) :
    EmptyView(context, R.layout.tab_state_view_empty)
