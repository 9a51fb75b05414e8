/*
 * Map step that turns one CircleDetail model into its CircleDetailVm. It delegates the whole
 * conversion to CircleDetailMapper.toCircleDetailVm.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.viewmodel.CircleDetailVm

internal object CircleDetailConverter : io.reactivex.functions.Function<com.u17173.challenge.data.model.CircleDetail, CircleDetailVm> {

    override fun apply(it: com.u17173.challenge.data.model.CircleDetail): CircleDetailVm {
        return com.u17173.challenge.data.mapper.CircleDetailMapper.toCircleDetailVm(it)
    }
}
