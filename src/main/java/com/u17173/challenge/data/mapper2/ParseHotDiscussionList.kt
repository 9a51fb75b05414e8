/*
 * Converts the asset text from ReadAssetText into a list of ChallengeHotDiscussion with
 * JsonUtils.parseList.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.ChallengeHotDiscussion
import com.evnolin.android.component.common.util.json.JsonUtils

import io.reactivex.functions.Function

import java.io.IOException

/**
 * 解析热门帖子列表
 * A -> [String]
 * R -> [ChallengeHotDiscussion] 的列表
 */
internal class ParseHotDiscussionList : Function<String, List<ChallengeHotDiscussion>> {

    /**
     * The declared IOException lets a parse failure escape apply, and RxJava's map turns it into
     * onError.
     */
    @Throws(IOException::class)
    override fun apply(data: String): List<ChallengeHotDiscussion> {
        return JsonUtils.parseList(data, ChallengeHotDiscussion::class.java)
    }

}
