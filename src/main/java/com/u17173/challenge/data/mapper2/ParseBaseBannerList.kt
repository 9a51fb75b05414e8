/*
 * Parses a JSON array string into BaseBanner objects with JsonUtils.parseList.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.BaseBanner
import com.evnolin.android.component.common.util.json.JsonUtils

import io.reactivex.functions.Function

import java.io.IOException

/**
 * 解析{@code BaseBanner}列表
 */
internal class ParseBaseBannerList : Function<String, List<BaseBanner>> {

    /**
     * Any IOException thrown here becomes the stream's onError.
     */
    @Throws(IOException::class)
    override fun apply(data: String): List<BaseBanner> {
        return JsonUtils.parseList(data, BaseBanner::class.java)
    }

}
