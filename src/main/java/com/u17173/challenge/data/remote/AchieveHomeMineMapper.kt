/*
 * Rx map step that takes the AchieveHomeMine out of its Result through ResultUtils.getData, so
 * failed results behave as that helper decides.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.AchieveHomeMine
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object AchieveHomeMineMapper : Function<Result<AchieveHomeMine>, AchieveHomeMine> {
  override fun apply(it: Result<AchieveHomeMine>): AchieveHomeMine = ResultUtils.getData(it)
}
