/*
 * Unwraps a Page of circles from a Result through ResultUtils.getData, throwing ServerException on
 * a nonzero status or DataException on null data.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object CirclePageExtractor: Function<Result<Page<Circle>>, Page<Circle>> {
    override fun apply(it: Result<Page<Circle>>): Page<Circle>? {
        return ResultUtils.getData(it)
    }
}
