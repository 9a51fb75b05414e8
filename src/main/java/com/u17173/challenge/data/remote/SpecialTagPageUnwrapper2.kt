/*
 * Map step that takes a Page of SpecialTag out of its Result via ResultUtils.getData. It returns
 * that value unchanged, including null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SpecialTag
import io.reactivex.functions.Function

/**
 * 播单列表
 */
internal object SpecialTagPageUnwrapper2 : Function<Result<Page<SpecialTag>>, Page<SpecialTag>> {
    @Throws(Exception::class)
    override fun apply(result: Result<Page<SpecialTag>>): Page<SpecialTag>? {
        return ResultUtils.getData(result)
    }
}
