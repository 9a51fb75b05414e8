/*
 * RxJava Function that parses a JSON array string into a list of FeedTestVm via JsonUtils;
 * anything it throws inside map reaches onError.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.viewmodel.FeedTestVm
import io.reactivex.functions.Function
import java.io.IOException

internal object FeedTestVmListParser : Function<String, List<FeedTestVm>> {

    @Throws(IOException::class)
    override fun apply(data: String): List<FeedTestVm> {
        return JsonUtils.fromJsonList(data, FeedTestVm::class.java)
    }
}
