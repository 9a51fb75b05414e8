/*
 * Map step that takes the circle list out of its Result. Its Function type also declares the
 * output as nullable.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object CircleListUnwrapper3 : Function<Result<List<Circle>>, List<Circle>?> {
    @Throws(Exception::class)
    override fun apply(result: Result<List<Circle>>): List<Circle>? {
        return ResultUtils.getData(result)
    }
}
