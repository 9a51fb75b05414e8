/*
 * Map step that unwraps a Result of StatisticsUser through ResultUtils.getData. The declared
 * return type is nullable.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.StatisticsUser

/**
 * 查询统计用户响应转换
 */
internal object StatisticsUserMapper : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<StatisticsUser>, StatisticsUser?> {

    override fun apply(it: com.u17173.challenge.data.model.Result<StatisticsUser>): StatisticsUser? {
        return com.u17173.challenge.data.remote.ResultUtils.getData(it)
    }
}
