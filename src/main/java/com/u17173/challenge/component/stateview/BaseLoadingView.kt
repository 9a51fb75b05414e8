/*
 * Loading-state page inflated from R.layout.state_view_loading; its hide override simply defers to
 * LoadingView.
 */
package com.u17173.challenge.component.stateview

import android.content.Context
import com.evnolin.android.component.state.view.view.LoadingView
import com.u17173.challenge.R

/**
 * 基础加载中状态页
 */
class BaseLoadingView(context: Context) : LoadingView(context, R.layout.state_view_loading) {

    override fun hide() {
        super.hide()
    }

}
