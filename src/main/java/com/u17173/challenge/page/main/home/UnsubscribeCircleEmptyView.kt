package com.u17173.challenge.page.main.home

import android.content.Context
import com.evnolin.android.component.state.view.listener.StateClickListener
import com.evnolin.android.component.state.view.view.NoNetworkView
import com.u17173.challenge.R
import com.u17173.challenge.router.AppRouter

/**
 * 没有订阅圈子时的提示，点击去管理圈子
 */
class UnsubscribeCircleEmptyView(context: Context) :
    NoNetworkView(context, R.layout.main_home_unsubscribe_circle_empty) {

    override fun bindViewClickListener(listener: StateClickListener?) {
        view.setOnClickListener { AppRouter.CircleManageRouter.open() }
    }
}
