/*
 * Converts the list of pinned items into a CircleHomeTopList for an RxJava map step. All the work
 * is done by CircleHomeTopMapper.toTopList.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.CircleHomeTopList
import com.u17173.challenge.data.mapper.CircleHomeTopMapper
import com.u17173.challenge.data.model.CircleHome
import io.reactivex.functions.Function

internal object PinnedListMapper: Function<ArrayList<CircleHome.Pinned>, CircleHomeTopList> {

    override fun apply(it: ArrayList<CircleHome.Pinned>): CircleHomeTopList
        = CircleHomeTopMapper.toTopList(it)
}
