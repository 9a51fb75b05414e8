/*
 * Parses a JSON object string into a ChallengeTopicVm with JsonUtils.fromJson. An IOException
 * thrown inside an RxJava map reaches onError.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.viewmodel.ChallengeTopicVm
import io.reactivex.functions.Function
import java.io.IOException

internal object ChallengeTopicParser : Function<String, ChallengeTopicVm> {
    @Throws(IOException::class)
    override fun apply(data: String): ChallengeTopicVm {
        return JsonUtils.fromJson(data, ChallengeTopicVm::class.java)
    }
}
