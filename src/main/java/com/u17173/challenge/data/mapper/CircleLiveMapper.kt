/*
 * Copies a CircleLive into a new DouyuRoom field by field. roomId is the only value converted,
 * turned into a string with toString.
 */
package com.u17173.challenge.data.mapper

import com.u17173.challenge.data.model.CircleLive
import com.u17173.challenge.data.model.DouyuRoom

object CircleLiveMapper {


    fun toDouyuRoom(circleLive: CircleLive): DouyuRoom {
        return DouyuRoom()
            .apply {
                hn = circleLive.hn
                nickname = circleLive.nickname
                ownerUid = circleLive.ownerUid
                roomId = circleLive.roomId.toString()
                roomName = circleLive.roomName
                roomSrc = circleLive.roomSrc
                url = circleLive.url
                isYouliaoLive = circleLive.isYouliaoLive
            }

    }

}
