/*
 * Converts the search box's CharSequence into a String for the debounced search stream.
 */
package com.u17173.challenge.page.publish.circle

import io.reactivex.functions.Function

/**
 * 搜索框文本转换
 */
internal object SearchTextMapper : Function<CharSequence, String> {

    override fun apply(it: CharSequence): String {
        return it.toString()
    }
}
