/*
 * Turns achievement models into view models for the own and other-user achievement home lists and
 * for the new-achievement dialog. The home mappers return one flat list: a user header first, then
 * achievement items, sometimes preceded by group labels. Each item carries a detail list made by
 * the same per-achievement conversion. Dialog and list paths share the title and exceed-percentage
 * helpers, so type 2 achievements show their level in both.
 */
package com.u17173.challenge.data.mapper

import android.text.TextUtils
import com.u17173.challenge.base.ui.DateUtils
import com.u17173.challenge.data.model.Achieve
import com.u17173.challenge.data.model.AchieveHomeMine
import com.u17173.challenge.data.model.AchieveHomeOther
import com.u17173.challenge.data.model.MessageAchieve
import com.u17173.challenge.data.model.User
import com.u17173.challenge.data.viewmodel.AchieveDialogVm
import com.u17173.challenge.data.viewmodel.AchieveHomeTopVm
import com.u17173.challenge.data.viewmodel.AchieveLabelVm
import com.u17173.challenge.data.viewmodel.AchieveVm
import com.u17173.challenge.data.viewmodel.AvatarVm

class AchieveMapper {

    companion object {
        /**
         * isOther is passed to the item and to every detail entry, so all entries in one item
         * agree.
         */
        private fun buildAchieveVm(achieve: Achieve, isOther: Boolean = false): AchieveVm {
            val achieveVm = achieve.toAchieveVm(isOther)

            // A null details list and an empty one both fall through to the single-entry branch.
            val achieveDetailList = if (achieve.details != null && achieve.details.isNotEmpty()) {
                achieve.details.toAchieveVmList(isOther)
            } else {
                // 没有details时用自身作为唯一的详情
                listOf(achieve).toAchieveVmList(isOther)
            }

            achieveVm.achieveDetailList = achieveDetailList
            return achieveVm
        }

        private fun Achieve.achieveTitle(): String {
            // Only type 2 gets a level suffix: name "A" with achLevel 3 gives "ALV3"; any other
            // type returns the name unchanged.
            return if (this.type ==
                2
            ) {
                "$name" + "LV$achLevel"
            } else {
                name
            }
        }

        private fun exceedPercentText(exceedPercent: Double): String {
            // Rounds to two decimals using the default locale, so 87.5 becomes 87.50 inside the
            // sentence.
            return "超过${String.format("%.2f", exceedPercent)}%用户"
        }


        /** 我的勋章、别人勋章 */
        private fun Achieve.toAchieveVm(isOther: Boolean = false): AchieveVm = AchieveVm().apply {
            this.isOther = isOther
            type = this@toAchieveVm.type
            code = this@toAchieveVm.achCode
            name = achieveTitle()
            icon = this@toAchieveVm.icon
            // A zero activeTime means not yet obtained; obtainTimeAndRank is still formatted from
            // that same activeTime.
            isObtained = this@toAchieveVm.activeTime != 0L
            rule = this@toAchieveVm.rule
            obtainTimeAndRank = obtainInfoText()
            toFinishCountDesc = this@toAchieveVm.toFinishCountText

            // Empty when there is no positive daily limit; with dayLimit 5, two finishes today
            // give "今日2/5", and five or more give the limit-reached text.
            todayCompleteProgressDesc = when {
                this@toAchieveVm.dayLimit <= 0 -> ""
                this@toAchieveVm.todayFinishedCount >= this@toAchieveVm.dayLimit -> "今日已达上限"
                else -> "今日${this@toAchieveVm.todayFinishedCount}/${this@toAchieveVm.dayLimit}"
            }

            // Guards the division: finishedCount 3 with limitCount 4 gives 0.75, while a
            // limitCount of zero or less leaves totalCompleteProgress at the view model's own
            // value.
            if (this@toAchieveVm.limitCount > 0) {
                totalCompleteProgress = this@toAchieveVm.finishedCount / this@toAchieveVm.limitCount.toFloat()
            }
            isCurrent = this@toAchieveVm.isCurrent
        }

        private fun List<Achieve>.toAchieveVmList(isOther: Boolean = false): ArrayList<AchieveVm> {
            return mapTo(ArrayList()) { it.toAchieveVm(isOther) }
        }

        /** 勋章弹窗 */
        fun toDialogVmList(
            messageAchieveList: List<MessageAchieve.Data>
        ): List<AchieveDialogVm> {
            return messageAchieveList.map { toDialogVm(it) }
        }

        fun toDialogVm(messageAchieve: MessageAchieve.Data): AchieveDialogVm {
            val vm = AchieveDialogVm()
            vm.code = messageAchieve.achCode
            vm.name = messageAchieve.achieveTitle()
            vm.icon = messageAchieve.icon
            vm.title = messageAchieve.dialogTitle()
            vm.rule = messageAchieve.describe
            vm.rankDesc = "获全球第${messageAchieve.achRank}枚该勋章"
            vm.exceedPercentDesc = exceedPercentText(messageAchieve.achRankExceedPercent)
            vm.btnText = messageAchieve.dialogButtonText()
            return vm
        }

        /** 提示语 */
        private fun MessageAchieve.Data.dialogTitle(): String = if (isFirstObtain()) "获得新勋章" else "勋章升级啦"

        private fun MessageAchieve.Data.isFirstObtain(): Boolean {
            // Every non-type-2 achievement counts as first obtained; a type 2 one counts only at
            // level 1, so level 3 gets the upgrade title and button text.
            return this.type != 2 || achLevel == 1
        }

        private fun MessageAchieve.Data.dialogButtonText(): String = if (isFirstObtain()) "收入囊中" else "知道啦"

        private fun Achieve.obtainInfoText(): String {
            // Wraps the obtain date and the exceed-percentage text between middle dots; the date
            // comes from activeTime via DateUtils with a year-month-day pattern.
            return "· ${DateUtils.formatTimestamp(
                activeTime,
                "yyyy年M月d日"
            )}获得，${exceedPercentText(achRankExceedPercent)} ·"
        }

        /** 标签 */
        private fun toLabelVm(label: String) = AchieveLabelVm().apply {
            this.label = label
        }

        /** 别人/我的勋章头部 */
        private fun toHomeTopVm(user: User) = AchieveHomeTopVm().apply {
            avatarVm = AvatarVm().apply {
                userId = user.id
                avatar = user.avatar
                originalAvatar = user.originalAvatar
                // TextUtils.isEmpty treats null and empty alike, so isAuth is true only for a
                // non-empty verified value.
                isAuth = !TextUtils.isEmpty(user.verified)
            }
            nickname = user.nickname
            gender = user.gender
            totalAchieveCountDesc = "总勋章 ${user.achCount}"
        }

        /** 别人的勋章 */
        fun mapOtherHome(achieveHomeOther: AchieveHomeOther): List<Any> {
            // The header goes first; the achievement items follow in the model's order, all marked
            // as another user's.
            val list = arrayListOf<Any>()

            val user = achieveHomeOther.user
            list += toHomeTopVm(user)

            val their = achieveHomeOther.achievements
            list.addAll(their.buildAchieveVmList(true))

            return list
        }

        /** 我的勋章 */
        fun mapMineHome(achieveHomeMine: AchieveHomeMine): List<Any> {
            val list = arrayListOf<Any>()

            val user = achieveHomeMine.user
            list += toHomeTopVm(user)

            // With null groups the result holds only the header. Each group adds its label only
            // when non-empty, then its items, so a label always sits directly before its own
            // items.
            achieveHomeMine.groups?.let { groups ->
                groups.forEach { group ->
                    if (!TextUtils.isEmpty(group.label)) {
                        list += toLabelVm(group.label)
                    }
                    list.addAll(group.achievements.buildAchieveVmList())
                }
            }

            return list
        }

        private fun List<Achieve>.buildAchieveVmList(isOther: Boolean = false): ArrayList<AchieveVm> {
            return mapTo(ArrayList()) { buildAchieveVm(it, isOther) }
        }
    }
}
