/*
 * RxJava mapping step that pulls the CheckInInfo payload out of a Result by delegating to
 * ResultUtils.getData.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CheckInInfo
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object CheckInInfoUnwrapper : Function<Result<CheckInInfo>, CheckInInfo> {
    override fun apply(it: Result<CheckInInfo>) = ResultUtils.getData(it)
}
