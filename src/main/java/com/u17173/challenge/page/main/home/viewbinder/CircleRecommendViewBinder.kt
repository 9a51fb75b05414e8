/*
 * Binds recommended-circle cards in a MultiType list. A full bind loads the cover, icon and title,
 * then refreshes the count text and subscribe icon. A bind that carries a ToggleSubscribePayload
 * refreshes only those last two, so the images are not reloaded after a subscribe change. Each
 * ViewHolder wires its own card click and a gated click stream on the subscribe icon.
 */
package com.u17173.challenge.page.main.home.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.jakewharton.rxbinding2.view.RxView
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.data.model.Circle
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

/**
 * 推荐圈子卡片
 */
class CircleRecommendViewBinder : ItemViewBinder<Circle, CircleRecommendViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, data: Circle) {
        holder.setData(data)
    }

    /**
     * Payloads of other types are skipped, so a non-empty list with no ToggleSubscribePayload
     * changes nothing on screen.
     */
    override fun onBindViewHolder(holder: ViewHolder, data: Circle, payloads: MutableList<Any>) {
        // 有更新
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                // 更新关注/取消关注图标
                if (payload is ToggleSubscribePayload) {
                    holder.updateSubscribeIcon()
                    holder.updateCountDesc()
                }
            }
        } else {
            // An empty payload list means a full rebind through the two-argument overload.
            onBindViewHolder(holder, data)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.circle_item_recommend, parent, false))
    }

    /**
     * 局部更新标记，表示更新关注/取消关注图标
     */
    class ToggleSubscribePayload

    class ViewHolder(itemView: View) : SmartViewHolder<Circle>(itemView) {

        private val subscribeToggle: ImageView = itemView.findViewById(R.id.ivToggleSubscribe)

        private val coverView: ImageView = itemView.findViewById(R.id.ivCircleCover)
        private val iconView: ImageView = itemView.findViewById(R.id.ivCircleIcon)
        private val titleView: TextView = itemView.findViewById(R.id.tvCircleTitle)
        private val countView: TextView = itemView.findViewById(R.id.tvCircleCountDesc)

        /**
         * Listeners are set once per holder and read itemData at tap time, so they follow
         * whichever circle is bound later. With throttleFirst, taps at 0 ms, 400 ms and 1200 ms
         * let only the first and third through. Filtering runs after throttling, so a tap dropped
         * because login is needed still starts the one-second window.
         */
        init {
            itemView.setOnClickListener(CircleRecommendClickListener(this))
            /**
             * 处理点击关注图标事件，支持防抖操作
             */
            RxView.clicks(subscribeToggle)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .filter(LoggedInPredicate)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SubscribeToggleConsumer(this), ErrorConsumer)
        }

        override fun setData(circle: Circle?) {
            super.setData(circle)

            // super.setData runs first so itemData holds the new value; a null circle then returns
            // before any view is touched.
            if (circle == null) return

            GlideUtils.getRequestManager(context)
                    .load(circle.cover)
                    .into(coverView)

            GlideUtils.getRequestManager(context)
                    .load(circle.icon)
                    .into(iconView)

            titleView.text = circle.title

            updateCountDesc()
            updateSubscribeIcon()
        }

        /**
         * 更新关注/取消关注图标
         */
        fun updateSubscribeIcon() {
            if (itemData.isSubscribed) {
                subscribeToggle.setImageResource(R.drawable.icon_subscribed_circle)
            } else {
                subscribeToggle.setImageResource(R.drawable.icon_unsubscribed_circle)
            }
        }

        /**
         * 更新文本描述
         */
        fun updateCountDesc() {
            // The format gets challengeCount, subscribedCount and subscriberTitle in that order,
            // with 玩家 used when subscriberTitle is null.
            itemData?.let { circle ->
                countView.text = String.format(context.getString(R.string.circle_detail_info),
                        circle.challengeCount, circle.subscribedCount, circle.subscriberTitle ?: "玩家")
            }
        }
    }
}
