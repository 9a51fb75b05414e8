/*
 * Process-wide official unread count; formatCount shows 100 or more as "99+", while 99 stays "99".
 */
package com.u17173.challenge.data.counter

/**
 * 消息未读数
 */
object MessageUnreadCounter {

    @JvmStatic
    var officialUnreadCount: Long = 0L

    val store: MessageUnreadCounter
        get() = this

    fun formatCount(count: Long): String = if (count > 99) "99+" else count.toString()
}
