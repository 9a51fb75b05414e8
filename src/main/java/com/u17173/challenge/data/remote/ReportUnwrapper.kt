/*
 * Unwraps the report options from a Result envelope with ResultUtils.getData, declared nullable
 * for the map step.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Report
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 用户信息-举报
 *
 */
internal object ReportUnwrapper : Function<Result<Report>, Report?> {

    override fun apply(it: Result<Report>): Report? {
        return ResultUtils.getData(it)
    }
}
