/*
 * Turns hand-picked circle data into a flat untyped item list, passing the stored keyword to
 * HandpickMapper alongside the data.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.HandpickMapper
import com.u17173.challenge.data.model.CircleHandPickData

import io.reactivex.functions.Function

internal class CircleHandPickToList(
        val keyword: String
) : Function<CircleHandPickData, List<Any>> {
    override fun apply(it: CircleHandPickData) = HandpickMapper.toHandpickItems(it, keyword)
}
