/*
 * Builds search result pages: one converts a page of User into SearchUserVm, the other converts a
 * page of SearchChallengeMix into SearchChallengeMixVm. Both copy totalNum, pageSize and pageNo
 * unchanged and map entries in order, and a null datas gives an empty list. User entries use the
 * same source, avatar and follow-button layout keyed by a string user id. Mix entries merge the
 * circle title and the special tag titles into one tag list.
 */
package com.u17173.challenge.data.mapper

import android.text.TextUtils
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.SearchChallengeMix
import com.u17173.challenge.data.model.SpecialTag
import com.u17173.challenge.data.model.User
import com.u17173.challenge.data.viewmodel.AvatarVm
import com.u17173.challenge.data.viewmodel.SearchChallengeMixVm
import com.u17173.challenge.data.viewmodel.SearchUserVm
import com.u17173.challenge.data.viewmodel.SourceVm

class SearchMapper {

    companion object {

        /**
         * 将用户分页数据转化成vm分页数据
         */
        fun toSearchUserPage(userListPage: Page<User>): Page<SearchUserVm> {
            // 创建一个新的分页模型对象
            val searchUserPage = Page<SearchUserVm>()

            searchUserPage.totalNum = userListPage.totalNum
            searchUserPage.pageSize = userListPage.pageSize
            searchUserPage.pageNo = userListPage.pageNo

            // 将用户数据依次转化成要用的SearchUserVm
            searchUserPage.datas = mutableListOf<SearchUserVm>().apply {
                userListPage.datas?.forEach { user: User ->
                    add(toSearchUserVm(user))
                }
            }

            return searchUserPage
        }

        /**
         * 将单个用户转化成SearchUserVm
         */
        private fun toSearchUserVm(user: User): SearchUserVm {

            // The user id is converted to a string for the source and the avatar, and the source's
            // copy is reused by the follow button factory; isAuth on both is true exactly when
            // verified is non-empty, and authName keeps the raw text.
            return SearchUserVm().apply {

                this.source = SourceVm().apply {

                    this.userId = user.id.toString()
                    this.nickname = user.nickname
                    this.gender = user.gender
                    this.avatarVm = AvatarVm().apply {
                        avatar = user.avatar
                        userId = user.id.toString()
                        originalAvatar = user.originalAvatar
                        isAuth = !TextUtils.isEmpty(user.verified)
                    }
                    this.intro = user.intro
                    this.isAuth = !TextUtils.isEmpty(user.verified)
                    this.authName = user.verified
                }

                this.followerCount = user.followerCount
                // Both follower and following counts are copied as they are.
                this.followingCount = user.followingCount
                // 创建对应的关注按钮
                this.followBtnVm = FollowBtnFactory.createFollowBtn(this.source.userId, user.followStatus)
            }
        }

        fun toSearchChallengeMixPage(challengeMixPage: Page<SearchChallengeMix>): Page<SearchChallengeMixVm> {
            // 创建一个新的分页模型对象
            val searchChallengeMixPage = Page<SearchChallengeMixVm>()

            searchChallengeMixPage.totalNum = challengeMixPage.totalNum
            searchChallengeMixPage.pageSize = challengeMixPage.pageSize
            searchChallengeMixPage.pageNo = challengeMixPage.pageNo

            // 将挑战合集数据依次转化成要用的SearchChallengeMixVm
            searchChallengeMixPage.datas = mutableListOf<SearchChallengeMixVm>().apply {
                challengeMixPage.datas?.forEach { challengeMix: SearchChallengeMix ->
                    val vm = SearchChallengeMixVm().apply {
                        id = challengeMix.id
                        title = challengeMix.title
                        cover = challengeMix.cover
                        // The tag list holds the special tag titles in order, with the circle
                        // title placed first when the circle and its title are non-null: tags
                        // ["A","B"] with circle "C" give ["C","A","B"], and no circle gives
                        // ["A","B"].
                        tags = toTagTitles(challengeMix.specialTags)
                        val circTitle = challengeMix.circle?.title
                        if (circTitle != null) tags.add(0, circTitle)
                    }
                    add(vm)
                }
            }

            return searchChallengeMixPage
        }

        /**
         * A null list gives an empty mutable list, so the circle title can still be inserted at
         * the front.
         */
        private fun toTagTitles(specialTags: List<SpecialTag>?): List<String> {
            return mutableListOf<String>().apply {
                specialTags?.forEach { tag -> add(tag.title) }
            }
        }
    }

}
