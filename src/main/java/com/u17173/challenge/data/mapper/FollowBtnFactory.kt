/*
 * Builds a follow-button view model from a user id and a follow status string; createFollowBtn is
 * JVM-static, so Java code can call it on the class.
 */
package com.u17173.challenge.data.mapper

import com.u17173.challenge.data.viewmodel.FollowBtnVm

class FollowBtnFactory {

    companion object {
        @JvmStatic
        fun createFollowBtn(userId: String, followStatus : String) : FollowBtnVm {
            return FollowBtnVm().apply {
                this.userId = userId
                this.followStatus = followStatus
            }
        }
    }
}
