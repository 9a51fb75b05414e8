/*
 * Converts a page of challenge items into a page of finished or ongoing view models, copying page
 * number, total and size and mapping items in order. Both mappers dereference the item fields they
 * use with !!, so a null in any of them throws NullPointerException.
 */
package com.u17173.challenge.data.mapper

import com.u17173.challenge.data.model.ChallengeItem
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.ChallengeFinishedVm
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm

object ChallengePageMapper {

    fun toFinishedPage(challenges: Page<ChallengeItem>): Page<ChallengeFinishedVm> {
        return Page<ChallengeFinishedVm>().apply {
            pageNo = challenges.pageNo
            totalNum = challenges.totalNum
            pageSize = challenges.pageSize
            // The list is presized to the source count. Champion label, avatar and nickname are
            // copied only when a champion exists, and then all three must be non-null.
            datas = challenges.datas.mapTo(ArrayList<ChallengeFinishedVm>(challenges.datas.size)) {
                ChallengeFinishedVm().apply {
                    if (it.champion != null) {
                        championPrizeLabel = it.championPrizeLabel!!
                        championAvatar = it.champion?.avatar!!
                        championAvatarNickname = it.champion?.nickname!!
                    }
                    id = it.id!!
                    title = it.title!!
                    cover = it.cover!!
                    type = it.challengeType
                    typeName = it.challengeTypeLabel!!
                }
            }
        }
    }

    fun toOnGoingPage(challenges: Page<ChallengeItem>): Page<ChallengeOnGoingVm> {
        return Page<ChallengeOnGoingVm>().apply {
            pageNo = challenges.pageNo
            totalNum = challenges.totalNum
            pageSize = challenges.pageSize
            datas = challenges.datas.mapTo(ArrayList<ChallengeOnGoingVm>(challenges.datas.size)) {
                ChallengeOnGoingVm(
                    id = it.id!!,
                    title = it.title!!,
                    cover = it.cover!!,
                    type = it.challengeType,
                    typeName = it.challengeTypeLabel!!,
                    passCount = it.candidateCount!!,
                    joinCount = it.challengePostCount!!,
                    score = it.candidatePoint!!,
                    specialTags = it.specialTags?.asSequence()?.map { tag -> tag.title }?.toList()!!
                )
            }
        }
    }
}
