/*
 * RxJava mapping step that takes the cursor-paged CircleLive payload out of its Result wrapper by
 * delegating to ResultUtils.getData.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleLive
import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object CircleLivePageUnwrapper : Function<Result<CursorPage<CircleLive>>, CursorPage<CircleLive>> {
    override fun apply(it: Result<CursorPage<CircleLive>>) = ResultUtils.getData(it)
}
