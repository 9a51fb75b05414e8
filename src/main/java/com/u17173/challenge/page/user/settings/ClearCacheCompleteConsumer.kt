/*
 * Runs when clearing finishes: it shows the new cache size string on the presenter's view, then a
 * toast confirming the cleanup.
 */
package com.u17173.challenge.page.user.settings

import com.u17173.challenge.base.toast.ToastHelper
import io.reactivex.functions.Consumer

/**
 * 清除缓存完毕，更新 UI
 */
internal class ClearCacheCompleteConsumer(private val presenter: UserSettingsPresenter) : Consumer<String> {

    override fun accept(cacheSize: String) {
        presenter.view.showCacheSize(cacheSize)
        ToastHelper.show("缓存清理完毕")
    }
}
