/*
 * Converts a mix detail model into its view model by handing it to MixMapper.toMixDetailVm.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.MixMapper
import com.u17173.challenge.data.model.MixDetail
import com.u17173.challenge.data.viewmodel.MixDetailVm

import io.reactivex.functions.Function

internal object MixDetailToVmMapper : Function<MixDetail, MixDetailVm> {
    override fun apply(it: MixDetail) = MixMapper.toMixDetailVm(it)
}
