/*
 * Parses a JSON array string into a list of ChallengeTrailer with JsonUtils.fromJsonList.
 * TrailerPageWrapper takes that list as its input.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.ChallengeTrailer
import io.reactivex.functions.Function
import java.io.IOException

internal object TrailerListParser : Function<String, List<ChallengeTrailer>> {

    @Throws(IOException::class)
    override fun apply(data: String): List<ChallengeTrailer> {
        return JsonUtils.fromJsonList(data, ChallengeTrailer::class.java)
    }
}
