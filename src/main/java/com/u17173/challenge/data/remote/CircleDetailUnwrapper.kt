/*
 * Map step that extracts the CircleDetail from its Result via ResultUtils.getData and returns
 * whatever that gives, null included.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleDetail
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 获取圈子详情
 */
internal object CircleDetailUnwrapper : Function<Result<CircleDetail>, CircleDetail> {
    @Throws(Exception::class)
    override fun apply(result: Result<CircleDetail>): CircleDetail? {
        return ResultUtils.getData(result)
    }
}
