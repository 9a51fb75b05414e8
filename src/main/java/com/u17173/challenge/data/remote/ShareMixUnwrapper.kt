/*
 * Extracts the ShareMixSuccess payload from a Result through ResultUtils.getData. The declared
 * output may be null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.ShareMixSuccess
import io.reactivex.functions.Function

internal object ShareMixUnwrapper: Function<Result<ShareMixSuccess>, ShareMixSuccess?> {

    override fun apply(it: Result<ShareMixSuccess>): ShareMixSuccess? {
        return ResultUtils.getData(it)
    }
}
