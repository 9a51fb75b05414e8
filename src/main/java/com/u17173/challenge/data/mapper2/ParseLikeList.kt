/*
 * Parses the whole JSON text as one LikeList object with JsonUtils.parseObject, which ToLikeListVm
 * then converts in MockDataSource.likeList.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.LikeList
import com.evnolin.android.component.common.util.json.JsonUtils

import io.reactivex.functions.Function

import java.io.IOException

/**
 * Json -> [LikeList]
 */
internal class ParseLikeList : Function<String, LikeList> {

    @Throws(IOException::class)
    override fun apply(data: String): LikeList {
        return JsonUtils.parseObject(data, LikeList::class.java)
    }

}
