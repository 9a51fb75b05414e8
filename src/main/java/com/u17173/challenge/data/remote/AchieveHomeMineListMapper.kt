/*
 * Rx map step that turns an AchieveHomeMine into the flat item list built by
 * AchieveMapper.mapMineHome.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.AchieveMapper
import com.u17173.challenge.data.model.AchieveHomeMine
import io.reactivex.functions.Function

internal object AchieveHomeMineListMapper : Function<AchieveHomeMine, List<Any>> {
  override fun apply(it: AchieveHomeMine): List<Any> = AchieveMapper.mapMineHome(it)
}
