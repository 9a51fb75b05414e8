/*
 * Extracts the FilterMenu payload from a Result through ResultUtils.getData and declares a
 * non-null menu.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FilterMenu
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object FilterMenuUnwrapper: Function<Result<FilterMenu>, FilterMenu> {

    override fun apply(t: Result<FilterMenu>): FilterMenu
        = ResultUtils.getData(t)
}
