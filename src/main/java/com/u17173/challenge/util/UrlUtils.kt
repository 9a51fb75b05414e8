package com.u17173.challenge.util

import android.util.Patterns

/**
 * 链接格式化：去掉首尾空白，不是合法网址时返回 null
 */
class UrlUtils private constructor() {

    fun format(url: String?): String? {
        val text = url?.trim() ?: return null
        // Null, blank or non-matching input gives null.
        if (text.isEmpty() || !Patterns.WEB_URL.matcher(text).matches()) {
            return null
        }
        return text
    }

    /**
     * 过滤空白并补全 http 前缀，不是合法网址时返回 null
     */
    fun normalizeUrl(url: String?): String? {
        val text = format(url) ?: return null
        return if (text.startsWith("http://", true) || text.startsWith("https://", true)) text else "http://$text"
    }

    companion object {
        @JvmStatic
        val instance: UrlUtils by lazy { UrlUtils() }
    }
}
