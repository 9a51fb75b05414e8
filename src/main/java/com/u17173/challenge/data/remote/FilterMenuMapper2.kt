/*
 * Turns a server FilterMenu into the circle filter-condition view model through
 * CircleFilterMapper, in the shape of an RxJava Function for map chains.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.CircleFilterMapper
import com.u17173.challenge.data.model.FilterMenu
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import io.reactivex.functions.Function

internal object FilterMenuMapper2 : Function<FilterMenu, CircleFilterConditionVm> {

    override fun apply(it: FilterMenu): CircleFilterConditionVm {
        return CircleFilterMapper.toCircleFilterCondition(it)
    }
}
