/*
 * Gives tab pages their own empty, loading and load-fail views by installing them on a
 * StateViewManager builder through the companion's applyTabStates.
 */
package com.u17173.challenge.component.stateview

import android.content.Context
import com.evnolin.android.component.state.view.StateViewManager

/**
 * 基础状态页
 */
@Suppress("unused")
class TabStateViewFactory {

    companion object TabStateViewInstaller {
        /**
         * 为 Tab 页设置空、加载中、加载失败状态页
         */
        fun applyTabStates(context: Context, builder: StateViewManager.StateViewBuilder): StateViewManager.StateViewBuilder {
            builder.setEmptyView(TabBaseEmptyView(context))
            builder.setLoadingView(TabBaseLoadingView(context))
            builder.setLoadFailView(TabBaseLoadFailView(context))
            // The same builder is returned so calls can be chained, and each call creates three
            // new view instances.
            return builder
        }
    }
}
