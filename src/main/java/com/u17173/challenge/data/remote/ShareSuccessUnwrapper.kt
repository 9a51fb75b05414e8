/*
 * Pulls the ShareSuccess payload out of a Result through ResultUtils.getData for an RxJava map
 * step. The output may be null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.ShareSuccess
import io.reactivex.functions.Function

internal object ShareSuccessUnwrapper: Function<Result<ShareSuccess>, ShareSuccess?> {

    override fun apply(it: Result<ShareSuccess>): ShareSuccess? {
        return ResultUtils.getData(it)
    }
}
