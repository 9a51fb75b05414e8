/*
 * Binds the header row of the achievement page: the avatar with its frame, the nickname, the
 * gender icon and the total-count text. The binder inflates the header layout and passes each
 * AchieveHomeTopVm to the holder. The holder's helpers then read that stored model back through
 * itemData.
 */
package com.u17173.challenge.page.user.achievement.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.AchieveHomeTopVm
import com.u17173.challenge.util.setGenderBigIcon
import com.u17173.challenge.util.loadAvatar

import kotlinx.android.synthetic.main.achieve_home_top_item.view.*

import me.drakeet.multitype.ItemViewBinder

class AchieveHomeTopViewBinder : ItemViewBinder<AchieveHomeTopVm, AchieveHomeTopViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: AchieveHomeTopVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.achieve_home_top_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<AchieveHomeTopVm>(itemView) {

        /**
         * A null model leaves every view as it was.
         */
        override fun setData(vm: AchieveHomeTopVm?) {
            super.setData(vm)
            vm?.let {
                bindAvatar()
                itemView.tvNickname.text = vm.nickname
                bindGender()
                itemView.tvAchieveCountDesc.text = vm.totalAchieveCountDesc
            }
        }

        /**
         * The golden frame and auth flag appear only when an avatar model exists and isAuth is
         * true. With no avatar model, the white frame shows and no image is loaded into ivAvatar.
         */
        private fun bindAvatar() {
            if (itemData.avatarVm == null) {
                itemView.vAvatarGoldenBg.visibility = View.GONE
                itemView.vAvatarWhiteBg.visibility = View.VISIBLE
                itemView.ivAuthFlag.visibility = View.GONE
            } else {
                if (itemData.avatarVm!!.isAuth) {
                    itemView.vAvatarGoldenBg.visibility = View.VISIBLE
                    itemView.vAvatarWhiteBg.visibility = View.GONE
                    itemView.ivAuthFlag.visibility = View.VISIBLE
                } else {
                    itemView.vAvatarWhiteBg.visibility = View.VISIBLE
                    itemView.vAvatarGoldenBg.visibility = View.GONE
                    itemView.ivAuthFlag.visibility = View.GONE
                }

                itemView.ivAvatar.loadAvatar(itemData.avatarVm!!.avatar)
            }
        }

        private fun bindGender() {
            // An empty gender string hides the icon; any other value, null included, is passed to
            // setGenderBigIcon.
            if ("" == itemData.gender) {
                itemView.ivGender.visibility = View.GONE
            } else {
                itemView.ivGender.setGenderBigIcon(itemData.gender)
            }
        }
    }
}
