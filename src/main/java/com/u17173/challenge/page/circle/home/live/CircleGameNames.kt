/*
 * Maps four Chinese game titles to short keys; getGameNames returns this one shared, mutable map
 * itself rather than a copy, so a caller's edits are seen by every other caller.
 */
package com.u17173.challenge.page.circle.home.live

class CircleGameNames {
  companion object {
    private val gameNames = hashMapOf("地下城与勇士" to "DNF", "流放之路" to "PathofExile", "自走棋手游" to "zzq", "Apex英雄" to "APEX")

    fun getGameNames(): HashMap<String, String> {
      return gameNames
    }
  }
}
