/*
 * Parses a JSON array string into a list of ChallengeRecomand with JsonUtils.fromJsonList. A
 * thrown IOException ends an RxJava chain with onError.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.ChallengeRecomand
import io.reactivex.functions.Function
import java.io.IOException

internal object RecommendListParser : Function<String, List<ChallengeRecomand>> {

    @Throws(IOException::class)
    override fun apply(data: String): List<ChallengeRecomand> {
        return JsonUtils.fromJsonList(data, ChallengeRecomand::class.java)
    }
}
