/*
 * Maps tick counts to seconds left: with a total of 3, ticks 0, 1 and 2 give 3, 2 and 1.
 */
package com.u17173.challenge.page.splash

import io.reactivex.functions.Function

internal class CountdownMapper(private val total: Int) : Function<Long, Long> {
    override fun apply(t: Long): Long {
        return mapRemaining(t)
    }

    fun mapRemaining(elapsed: Long): Long {
        return (total - elapsed)
    }
}
