/*
 * Rx map step that returns a new list holding the same DouyuRoom elements as its input.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.DouyuRoom
import io.reactivex.functions.Function

internal object DouyuRoomListCopier : Function<List<DouyuRoom>, List<DouyuRoom>> {
  override fun apply(it: List<DouyuRoom>): List<DouyuRoom> = it.toList()
}
