/*
 * Rx map step that takes the AchieveHomeOther out of its Result through ResultUtils.getData, so
 * failed results behave as that helper decides.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.AchieveHomeOther
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object AchieveHomeOtherMapper : Function<Result<AchieveHomeOther>, AchieveHomeOther> {
  override fun apply(it: Result<AchieveHomeOther>): AchieveHomeOther = ResultUtils.getData(it)
}
