/*
 * Rx map step that turns an AchieveHomeOther into the flat item list built by
 * AchieveMapper.mapOtherHome, the counterpart of the mine-home mapper.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.AchieveMapper
import com.u17173.challenge.data.model.AchieveHomeOther
import io.reactivex.functions.Function

internal object AchieveHomeOtherListMapper : Function<AchieveHomeOther, List<Any>> {
  override fun apply(it: AchieveHomeOther): List<Any> = AchieveMapper.mapOtherHome(it)
}
