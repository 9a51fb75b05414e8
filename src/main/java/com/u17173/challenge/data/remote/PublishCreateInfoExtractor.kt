/*
 * Unwraps PublishCreateInfoModel from a Result, failing with ServerException on a nonzero status
 * and with DataException when the server returned no data.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.PublishCreateInfoModel
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object PublishCreateInfoExtractor: Function<Result<PublishCreateInfoModel>, PublishCreateInfoModel> {
    override fun apply(it: Result<PublishCreateInfoModel>): PublishCreateInfoModel? {
        return ResultUtils.getData(it)
    }
}
