/*
 * Holds one user's profile and follow state as mutable nullable fields, where the two counts start
 * at 0 rather than null.
 */
package com.u17173.challenge.data.model

class FansUser {
    var id: String? = null
    var nickname: String? = null
    var sex: String? = null
    var avatar: String? = null
    var originalAvatar: String? = null
    var introduction: String? = null
    var verified: String? = null
    var followingCount: Int? = 0
    var followerCount: Int? = 0
    var followStatus: String? = null
}
