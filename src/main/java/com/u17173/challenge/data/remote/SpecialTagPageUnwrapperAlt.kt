/*
 * Does the same unwrapping as SpecialTagPageUnwrapper: it hands a Result of a SpecialTag page to
 * ResultUtils.getData and returns that output.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SpecialTag
import io.reactivex.functions.Function

internal object SpecialTagPageUnwrapperAlt : Function<Result<Page<SpecialTag>>, Page<SpecialTag>?> {
    override fun apply(it: Result<Page<SpecialTag>>): Page<SpecialTag>? {
        return ResultUtils.getData(it)
    }
}
