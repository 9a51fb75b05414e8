/*
 * Splits the time left until an end time into day, hour, minute and second parts for countdown
 * display.
 */
package com.u17173.challenge.base.time

import com.u17173.challenge.base.ui.DateUtils

/**
 * 倒计时的天、时、分、秒: 从 now(毫秒)到 endTime(服务器时间, 秒或毫秒)还剩的各部分, 时间已到时均为 0
 */
object TimeParts {

    private const val SECOND = 1000L
    private const val MINUTE = 60 * SECOND
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /**
     * Example: 90,061,000 ms remaining gives 1 day, then hours 1, minutes 1 and seconds 1 from the
     * remainders.
     */
    fun days(now: Long, endTime: Long): Int = (remaining(now, endTime) / DAY).toInt()

    fun hours(now: Long, endTime: Long): Int = (remaining(now, endTime) % DAY / HOUR).toInt()

    fun minutes(now: Long, endTime: Long): Int = (remaining(now, endTime) % HOUR / MINUTE).toInt()

    fun seconds(now: Long, endTime: Long): Int = (remaining(now, endTime) % MINUTE / SECOND).toInt()

    /**
     * endTime is converted with DateUtils.toMillis before subtracting now, and the result is
     * clamped at 0 so a past end time gives all zeros.
     */
    private fun remaining(now: Long, endTime: Long): Long = Math.max(0L, DateUtils.toMillis(endTime) - now)
}
