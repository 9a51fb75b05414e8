/*
 * Holds display fields for a finished challenge; all are mutable, and type defaults to "typical",
 * not empty.
 */
package com.u17173.challenge.data.viewmodel

data class ChallengeFinishedVm(
    var id: String = "",
    var title: String = "",
    var cover: String = "",
    var type: String = "typical",
    var typeName: String = "",
    var championPrizeLabel: String = "",
    var championAvatar: String = "", //冠军头像
    var championAvatarNickname: String = "" //冠军昵称
)
