/*
 * Pulls the ArrayList of CircleHome.Pinned items out of a Result through ResultUtils.getData and
 * declares a non-null list as its output.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleHome
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object PinnedListUnwrapper: Function<Result<ArrayList<CircleHome.Pinned>>, ArrayList<CircleHome.Pinned>> {

    override fun apply(it: Result<ArrayList<CircleHome.Pinned>>): ArrayList<CircleHome.Pinned>
        = ResultUtils.getData(it)
}
