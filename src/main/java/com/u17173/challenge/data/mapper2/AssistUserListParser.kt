/*
 * Hands the input text and the AssistUserList class to JsonUtils.parseObject and returns its
 * result, so it fits an RxJava map step.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.AssistUserList
import io.reactivex.functions.Function

internal object AssistUserListParser : Function<String, AssistUserList> {

    override fun apply(data : String) : AssistUserList {
        return JsonUtils.parseObject(data, AssistUserList::class.java)
    }
}
