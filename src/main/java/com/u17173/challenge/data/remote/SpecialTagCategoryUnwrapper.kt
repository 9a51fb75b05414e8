/*
 * Map step that unwraps the special-tag category list from its Result via ResultUtils.getData. It
 * matches SpecialTagCategoryResultUnwrapper in signature and body.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SpecialTagCategory
import io.reactivex.functions.Function

/**
 * 播单广场分类信息
 */
internal object SpecialTagCategoryUnwrapper : Function<Result<List<SpecialTagCategory>>, List<SpecialTagCategory>> {
    @Throws(Exception::class)
    override fun apply(specialTagCategoryListResult: Result<List<SpecialTagCategory>>): List<SpecialTagCategory>? {
        return ResultUtils.getData(specialTagCategoryListResult)
    }
}
