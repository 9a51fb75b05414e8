/*
 * Converts a FilterMenu into a CircleFilterConditionVm for an RxJava map step. All of the
 * conversion is done by CircleFilterMapper2.toFilterConditionVm.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.CircleFilterMapper2
import com.u17173.challenge.data.model.FilterMenu
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import io.reactivex.functions.Function

internal object FilterMenuToConditionMapper: Function<FilterMenu, CircleFilterConditionVm> {

    override fun apply(t: FilterMenu): CircleFilterConditionVm
        = CircleFilterMapper2.toFilterConditionVm(t)
}
