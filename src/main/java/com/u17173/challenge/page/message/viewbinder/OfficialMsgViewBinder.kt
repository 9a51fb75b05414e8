/*
 * Shows an official notice item with its icon, title, time and content, and opens the notice's
 * target on click. Binding goes through the holder's setData, which stores the item so that
 * openOfficialMessage can read it back as itemData.
 */
package com.u17173.challenge.page.message.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.OfficialMsgVm
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.loadAvatar
import me.drakeet.multitype.ItemViewBinder

/**
 * 官方通知
 */
class OfficialMsgViewBinder : ItemViewBinder<OfficialMsgVm, OfficialMsgViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: OfficialMsgVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.message_official_item, parent, false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<OfficialMsgVm>(itemView) {

        init {
            itemView.setOnClickListener(OfficialMsgClickListener(this))
        }

        fun openOfficialMessage() {
            // With no bound item the click does nothing.
            val vm = itemData ?: return
            val url = vm.officialSource?.jumpUrl
            // Targets are tried in order: a non-empty jump URL opens a web page, otherwise a
            // non-empty mix id opens the mix, otherwise a non-empty circle id opens the circle.
            // When all three are empty, nothing opens.
            when {
                !TextUtils.isEmpty(url) -> AppRouter.LinkRoute.openWeb(url!!)
                !TextUtils.isEmpty(vm.mixId) -> AppRouter.ChallengeRouter.openMix(vm.mixId)
                !TextUtils.isEmpty(vm.circleId) -> AppRouter.CircleRouter.openCircle(vm.circleId)
            }
        }

        override fun setData(vm: OfficialMsgVm?) {
            super.setData(vm)
            // super.setData stores the item even when it is null. A null item leaves the views as
            // they were last bound.
            if (vm == null) return
            itemView.findViewById<ImageView>(R.id.ivIcon).loadAvatar(vm.officialSource?.icon)
            itemView.findViewById<TextView>(R.id.tvTitle).text = vm.officialSource?.title
            itemView.findViewById<TextView>(R.id.tvTime).text = vm.officialSource?.createTime
            itemView.findViewById<TextView>(R.id.tvContent).text = vm.content
        }
    }
}
