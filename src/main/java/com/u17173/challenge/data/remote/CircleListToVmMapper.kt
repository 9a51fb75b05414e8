/*
 * Converts a list of circles into mix-circle view models by delegating the whole list to
 * MixCircleMapper.toMixCircleVms.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.MixCircleMapper
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.MixCircleVm

import io.reactivex.functions.Function

internal object CircleListToVmMapper : Function<List<Circle>, List<MixCircleVm>> {
    override fun apply(it: List<Circle>) = MixCircleMapper.toMixCircleVms(it)
}
