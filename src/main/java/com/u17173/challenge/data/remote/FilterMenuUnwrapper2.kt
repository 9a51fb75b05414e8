/*
 * Unwraps a Result<FilterMenu> to the filter menu through ResultUtils.getData, for use as an
 * RxJava map step.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FilterMenu
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object FilterMenuUnwrapper2 : Function<Result<FilterMenu>, FilterMenu> {

    override fun apply(it: Result<FilterMenu>): FilterMenu {
        return ResultUtils.getData(it)
    }

}
