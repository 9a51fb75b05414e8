/*
 * Gives back the mood list carried in a Result, obtained through ResultUtils.getData.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Mood
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object MoodListUnwrapper : Function<Result<List<Mood>>, List<Mood>> {
    override fun apply(it: Result<List<Mood>>) = ResultUtils.getData(it)
}
