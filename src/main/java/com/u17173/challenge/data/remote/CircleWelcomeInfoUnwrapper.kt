/*
 * RxJava mapping step that returns the CircleWelcomeInfo carried by a Result, obtained through
 * ResultUtils.getData, matching CircleWelcomeInfoCall's output type.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleWelcomeInfo
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object CircleWelcomeInfoUnwrapper : Function<Result<CircleWelcomeInfo>, CircleWelcomeInfo> {
    override fun apply(it: Result<CircleWelcomeInfo>) = ResultUtils.getData(it)

}
