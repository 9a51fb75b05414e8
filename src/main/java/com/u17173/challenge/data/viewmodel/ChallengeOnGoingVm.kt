/*
 * Holds read-only display fields for an ongoing challenge; counts and score default to zero, tags
 * to empty.
 */
package com.u17173.challenge.data.viewmodel

data class ChallengeOnGoingVm(
    val id: String = "",
    val title: String = "",
    val cover: String = "",
    val type: String = "typical",
    val typeName: String = "",
    val passCount: Int = 0,
    val joinCount: Int = 0,
    val score: Int = 0,
    val specialTags: List<String> = ArrayList()
)
