/*
 * Map step that unwraps a Result holding a banner list into the list itself through
 * ResultUtils.getData. The declared return type is nullable.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.BaseBanner

/**
 * @desc Banner 列表响应转换
 */
internal object BannerListMapper : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<List<BaseBanner>>, List<BaseBanner>?> {

    override fun apply(it: com.u17173.challenge.data.model.Result<List<BaseBanner>>): List<BaseBanner>? {
        return com.u17173.challenge.data.remote.ResultUtils.getData(it)
    }
}
