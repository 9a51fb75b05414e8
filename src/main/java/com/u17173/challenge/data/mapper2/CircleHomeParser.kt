/*
 * Passes the text with the CircleHomeVm class to JsonUtils.parseObject, producing the view model
 * directly as an RxJava Function.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.viewmodel.CircleHomeVm
import io.reactivex.functions.Function

internal object CircleHomeParser : Function<String, CircleHomeVm> {

    override fun apply(data : String) : CircleHomeVm {
        return JsonUtils.parseObject(data, CircleHomeVm::class.java)
    }
}
