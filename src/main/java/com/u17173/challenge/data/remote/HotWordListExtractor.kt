/*
 * Unwraps the hot-word list from a Result through ResultUtils.getData. The return type is
 * nullable, so later steps must handle a missing list.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.HotWord
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

/**
 * HotWord list extract function.
 *
 */
internal class HotWordListExtractor: Function<Result<List<HotWord>>, List<HotWord>?> {

    override fun apply(it: Result<List<HotWord>>): List<HotWord>? {
        return ResultUtils.getData(it)
    }

    companion object {
        val INSTANCE = HotWordListExtractor()
    }
}
