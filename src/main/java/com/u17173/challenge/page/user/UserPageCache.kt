/*
 * Process-wide singleton holding page data keyed by string, emptied by clear.
 */
package com.u17173.challenge.page.user

/**
 * 缓存的个人页面数据，退出登录时清空
 */
class UserPageCache private constructor() {

    companion object {
        val instance = UserPageCache()
    }

    private val pages = HashMap<String, Any>()

    fun clear() {
        pages.clear()
    }
}
