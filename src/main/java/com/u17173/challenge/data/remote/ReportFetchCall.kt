/*
 * Defers the report-type options request behind a Callable; the Observable only comes from the
 * UserRemoteClient's api when call runs.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Report
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 用户信息-举报
 *
 */
internal class ReportFetchCall(private val api: UserRemoteClient) : Callable<Observable<Result<Report>>> {

    override fun call(): Observable<Result<Report>> {
        return api.api.getReportTypeOptions()
    }
}
