/*
 * Extracts the list of UploadImagesResult entries from a Result through ResultUtils.getData. The
 * declared result list may be null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.UploadImagesResult
import io.reactivex.functions.Function

internal object UploadImagesUnwrapper: Function<Result<List<UploadImagesResult>>, List<UploadImagesResult>?> {

    override fun apply(it: Result<List<UploadImagesResult>>): List<UploadImagesResult>? {
        return ResultUtils.getData(it)
    }
}
