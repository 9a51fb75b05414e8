/*
 * Map step that extracts the PublishCreateInfoModel from its Result via ResultUtils.getData. Both
 * the method and its Function type declare a nullable output.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.PublishCreateInfoModel
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 获取圈子创建时间、未激活圈子列表
 */
internal object CreateInfoUnwrapper : Function<Result<PublishCreateInfoModel>, PublishCreateInfoModel?> {
    @Throws(Exception::class)
    override fun apply(response: Result<PublishCreateInfoModel>): PublishCreateInfoModel? {
        return ResultUtils.getData(response)
    }
}
