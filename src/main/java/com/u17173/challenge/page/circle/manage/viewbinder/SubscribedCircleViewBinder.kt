/*
 * Binds subscribed circles in a multi-type list. Each row shows an icon, a title, a "new" mark and
 * a remove mark, and the marks' visibility depends on the app-wide edit flag. Clicks reach
 * onItemClick through SubscribedClickListener: in edit mode they post an unsubscribe event on
 * SmartBus, and otherwise they open the circle. The flag is read only at bind time, so rows must
 * be rebound after it changes.
 */
package com.u17173.challenge.page.circle.manage.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.loadRoundedImage
import me.drakeet.multitype.ItemViewBinder

/**
 * <pre>
 *     desc   : 已经订阅的圈子 - 布局
 * </pre>
 */
class SubscribedCircleViewBinder : ItemViewBinder<Circle, SubscribedCircleViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: SubscribedCircleViewBinder.ViewHolder, item: Circle) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SubscribedCircleViewBinder.ViewHolder {
        val root = inflater.inflate(R.layout.circle_manage_subscribed_item, parent, false)
        return ViewHolder(root)
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<Circle>(itemView) {

        init {
            // Set once per holder, so the same listener serves every circle later bound to this
            // reused view.
            itemView.setOnClickListener(SubscribedClickListener(this))
        }

        /**
         * Re-read on every access, so binding and clicking each see the current flag.
         */
        private val isEditState
            get() = Smart.getApp().config.runtimeConfig.getBoolean("key_is_edit_state")

        /**
         * 更新标记
         */
        private fun updateNewIcon() {
            itemData?.let { circle ->
                itemView.findViewById<ImageView>(R.id.ivNewIcon).apply {
                    // With isNew true, editing gives GONE and not editing gives VISIBLE, so in
                    // edit mode only the remove icon shows.
                    visibility = if (circle.isNew && !isEditState) View.VISIBLE else View.GONE
                }
            }
        }

        /**
         * 更新操作
         */
        private fun updateRemoveIcon() {
            itemView.findViewById<ImageView>(R.id.ivRemoveIcon).apply {
                visibility = if (isEditState) View.VISIBLE else View.GONE
            }
        }

        override fun setData(circle: Circle?) {
            // Must run first, because updateNewIcon reads itemData rather than the circle
            // argument.
            super.setData(circle)
            circle?.also {
                itemView.findViewById<RoundedImageView>(R.id.ivSubscribedCircle).loadRoundedImage(it.icon)
                itemView.findViewById<TextView>(R.id.tvCircleTitle).text = it.title
                updateNewIcon()
                updateRemoveIcon()
            }
        }

        internal fun onItemClick() {
            if (isEditState) {
                // A blocked user gets no unsubscribe event, and nothing else happens on the click.
                if (UserSession.isActionBlocked()) {
                    return
                }
                SmartBus.get().post(
                        "manage_unsubscribe",
                        itemData.id
                )
            } else {
                AppRouter.CircleRouter.openCircle(itemData.id)
            }
        }
    }
}
