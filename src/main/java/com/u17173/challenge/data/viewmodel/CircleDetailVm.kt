/*
 * Holds a circle's display data; only subscribedCount and hasSubscribed are var, so they can be
 * updated in place.
 */
package com.u17173.challenge.data.viewmodel

data class CircleDetailVm(

        val id: String,


        val title: String,


        val icon: String,


        var subscribedCount: Long?,


        val challengeCount: Long?,


        val challengePostCount: Long?,


        val cover: String,


        var hasSubscribed: Boolean = false,


        val subscriberTitle: String?
)
