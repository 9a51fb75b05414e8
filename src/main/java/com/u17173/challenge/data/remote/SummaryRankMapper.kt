/*
 * Map step that extracts the SummaryRank from its Result through ResultUtils.getData. The return
 * is declared nullable, which RxJava 2's map turns into an error if null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.SummaryRank

internal object SummaryRankMapper : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<SummaryRank>, SummaryRank?> {

    override fun apply(it: com.u17173.challenge.data.model.Result<SummaryRank>): SummaryRank? {
        return com.u17173.challenge.data.remote.ResultUtils.getData(it)
    }
}
