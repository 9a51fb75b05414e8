/*
 * Converts a page of RecommendUser models into a page of RecommendUserVm, copying the paging
 * numbers unchanged and mapping each entry through toRecommendUserVm. Each vm carries a SourceVm
 * with a nested AvatarVm plus a follow button keyed by the same user id string.
 */
package com.u17173.challenge.data.mapper

import android.text.TextUtils
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.RecommendUser
import com.u17173.challenge.data.viewmodel.AvatarVm
import com.u17173.challenge.data.viewmodel.RecommendUserVm
import com.u17173.challenge.data.viewmodel.SourceVm

class RecommendUserMapper {

    companion object {

        fun toRecommendUserPage(recommendUserList: Page<RecommendUser>): Page<RecommendUserVm> {
            val recommendUserVmPage = Page<RecommendUserVm>()

            recommendUserVmPage.totalNum = recommendUserList.totalNum
            recommendUserVmPage.pageSize = recommendUserList.pageSize
            recommendUserVmPage.pageNo = recommendUserList.pageNo
            // A null datas yields an empty list rather than null, so the result page always has a
            // list.
            recommendUserVmPage.datas = mutableListOf<RecommendUserVm>().apply {
                recommendUserList.datas?.forEach { recommendUser: RecommendUser ->
                    add(toRecommendUserVm(recommendUser))
                }
            }

            return recommendUserVmPage
        }

        private fun toRecommendUserVm(recommendUser: RecommendUser): RecommendUserVm {
            return RecommendUserVm().apply {
                this.source = SourceVm().apply {
                    // The numeric id is turned into a string here; this source userId is also the
                    // key handed to the follow button factory below.
                    userId = recommendUser.id.toString()
                    nickname = recommendUser.nickname
                    gender = recommendUser.gender
                    this.avatarVm = AvatarVm().apply {
                        avatar = recommendUser.avatar
                        userId = recommendUser.id.toString()
                        originalAvatar = recommendUser.originalAvatar
                        // Both the avatar and the source count the user as verified exactly when
                        // verified is non-empty, while authName keeps the raw verified text.
                        isAuth = !TextUtils.isEmpty(recommendUser.verified)
                    }
                    intro = recommendUser.introduction
                    isAuth = !TextUtils.isEmpty(recommendUser.verified)
                    authName = recommendUser.verified
                }
                followerCount = recommendUser.followerCount
                candidateCount = recommendUser.candidateCount

                this.followBtnVm = FollowBtnFactory.createFollowBtn(this.source.userId, recommendUser.followStatus)
            }
        }
    }


}
