/*
 * Shows a computed cache size string on the presenter's view through showCacheSize, with no
 * formatting of its own.
 */
package com.u17173.challenge.page.user.settings

import io.reactivex.functions.Consumer

/**
 * 更新缓存大小的显示
 */
internal class CacheSizeUpdateConsumer(private val presenter: UserSettingsPresenter) : Consumer<String> {

    override fun accept(cacheSize: String) {
        presenter.view.showCacheSize(cacheSize)
    }
}
