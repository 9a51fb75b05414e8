/*
 * Maps any cache size string it receives to the fixed text "0B".
 */
package com.u17173.challenge.page.user.settings

import io.reactivex.functions.Function

/**
 * 缓存大小处理
 */
internal object CacheSizeFormatter : Function<String, String> {

    override fun apply(size: String): String {
        return "0B"
    }
}
