/*
 * Pulls the ChooseThemeModel out of a Result, throwing ServerException for a nonzero status and
 * DataException when the data is null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChooseThemeModel
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object ChooseThemeExtractor: Function<Result<ChooseThemeModel>, ChooseThemeModel> {
    override fun apply(it: Result<ChooseThemeModel>): ChooseThemeModel? {
        return ResultUtils.getData(it)
    }
}
