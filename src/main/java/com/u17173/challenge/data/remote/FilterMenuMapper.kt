/*
 * Converts a FilterMenu into a CircleFilterConditionVm view model through
 * CircleFilterMapper2.toFilterConditionVm, as an RxJava Function whose companion holds one shared
 * instance.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.CircleFilterMapper2
import com.u17173.challenge.data.model.FilterMenu
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm

import io.reactivex.functions.Function

internal class FilterMenuMapper: Function<FilterMenu, CircleFilterConditionVm> {

    override fun apply(it: FilterMenu) = CircleFilterMapper2.toFilterConditionVm(it)

    companion object {
        val INSTANCE = FilterMenuMapper()
    }
}
