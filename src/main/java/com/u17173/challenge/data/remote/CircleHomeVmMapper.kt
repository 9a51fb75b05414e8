/*
 * Adapts CircleHomeMapper.toCircleHomeVm to an RxJava Function, so an already extracted CircleHome
 * can be mapped to its view model inside a stream.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.CircleHomeMapper
import com.u17173.challenge.data.model.CircleHome
import com.u17173.challenge.data.viewmodel.CircleHomeVm
import io.reactivex.functions.Function

internal object CircleHomeVmMapper: Function<CircleHome, CircleHomeVm> {
    override fun apply(it: CircleHome): CircleHomeVm {
        return CircleHomeMapper.toCircleHomeVm(it)
    }
}
