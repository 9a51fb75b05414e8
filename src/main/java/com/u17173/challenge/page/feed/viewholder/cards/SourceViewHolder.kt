/*
 * Binds a feed card's author header: avatar, nickname, time, an optional live-platform badge and a
 * tag slot whose role depends on viewType. setData hides the whole container when there is no
 * avatar view model. Otherwise it binds the common fields, then the live badge, then one viewType
 * branch. Those helpers read subItemData, not the vm argument. The auth helpers set visibility and
 * top margins in both outcomes, so a reused holder shows the current item's layout.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.DouyuRoom
import com.u17173.challenge.data.viewmodel.SourceVm
import com.u17173.challenge.widget.avatar.view.AvatarView

class SourceViewHolder(
        itemView: View,
        parent: SmartViewHolder<*>,
        val viewType: Int = 3
) : SmartChildViewHolder<SourceVm>(itemView, parent) {
    val container: View = itemView.findViewById(R.id.sourceContainer)
    // 是否处于个人主页
    private val mIsUserHome by lazy { itemView.context.javaClass.simpleName == "UserHomeContainerActivity" }
    internal val douYuRoom: DouyuRoom by lazy(DouyuRoomFactory)

    internal val avatarBinder =
            AvatarView(itemView as ViewGroup, mIsUserHome)

    /**
     * Listeners are attached once and receive this holder rather than any bound data. The safe
     * call tolerates layouts without tvLivePlatform, while tvNickname must exist.
     */
    init {
        container.findViewById<TextView>(R.id.tvNickname)
                .setOnClickListener(AuthorClickListener(this))
        container.findViewById<TextView>(R.id.tvLivePlatform)?.setOnClickListener(LiveClickListener(this))
    }

    override fun setData(vm: SourceVm?) {
        super.setData(vm)

        // A null vm or null avatarVm hides the header and skips all other binding, including the
        // live badge.
        if (vm?.avatarVm == null) {
            container.visibility = View.GONE
            return
        }

        container.visibility = View.VISIBLE

        // 头像
        avatarBinder.bind(vm.avatarVm)

        // 姓名
        container.findViewById<TextView>(R.id.tvNickname).apply {
            text = vm.nickname
        }

        // 时间
        itemView.findViewById<TextView>(R.id.tvCreateTime)?.text = vm.time

        // Runs before the viewType branch. For viewType 2, or 0 with an unauthenticated author,
        // resetAuthLayout then replaces the 4 dp live-badge top margin set here with 11 dp.
        bindLivePlatform()

        // viewType 0 caps the tag at 190 dp and then shows it or resets the layout. 1 shows the
        // tag or sets it GONE. 2 hides it. 3, the default, puts the time in it. Any other value
        // leaves the slot untouched.
        when (viewType) {
            0 -> bindAuthLayout()

            1 -> bindAuth()

            2 -> resetAuthLayout()

            3 -> bindTime()
        }
    }

    private fun bindTime() {
        container.findViewById<TextView>(R.id.tvAuthTag)?.apply {
            text = subItemData.time
        }
    }

    private fun bindAuth() {
        if (subItemData.isAuth ) {
            bindAuthTag()
        } else {
            container.findViewById<TextView>(R.id.tvAuthTag)?.apply {
                visibility = View.GONE
            }
        }
    }

    // 限制认证标签宽度，未认证时重置布局
    private fun bindAuthLayout() {
        container.findViewById<TextView>(R.id.tvAuthTag)?.apply {
            maxWidth = ResourceHelper.dpToPx(190)
        }
        if (subItemData.isAuth) {
            bindAuthTag()
        } else {
            resetAuthLayout()
        }
    }

    /**
     * INVISIBLE keeps the tag's space. Both labels get an 11 dp top margin, against 4 dp when a
     * tag is shown. Params that are not MarginLayoutParams stay unchanged.
     */
    private fun resetAuthLayout() {
        container.findViewById<TextView>(R.id.tvAuthTag)?.apply {
            visibility = View.INVISIBLE
        }

        container.findViewById<TextView>(R.id.tvNickname)?.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.topMargin = ResourceHelper.dpToPx(11)
            }
        }

        container.findViewById<TextView>(R.id.tvLivePlatform)?.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.topMargin = ResourceHelper.dpToPx(11)
            }
        }
    }

    /**
     * Shows the auth name in the dark primary color and moves the nickname to a 4 dp top margin.
     * The live badge margin is set in bindLivePlatform.
     */
    private fun bindAuthTag() {

        container.findViewById<TextView>(R.id.tvAuthTag)?.apply {
            text = subItemData.authName
            setTextColor(ResourceHelper.getColor(R.color.base_color_primary_dark))
        }

        container.findViewById<TextView>(R.id.tvAuthTag)?.apply {
            visibility = View.VISIBLE
        }

        // 调整昵称的位置
        container.findViewById<TextView>(R.id.tvNickname)?.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.topMargin = ResourceHelper.dpToPx(4)
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null and empty alike. Either one hides the badge before any text,
     * margin or icon is set.
     */
    private fun bindLivePlatform() {
        // 没有 liveID ，隐藏直播状态和平台
        if (TextUtils.isEmpty(subItemData.liveID)) {
            container.findViewById<TextView>(R.id.tvLivePlatform)?.apply {
                visibility = View.GONE
            }
            return
        }
        container.findViewById<TextView>(R.id.tvLivePlatform)?.apply {
            visibility = View.VISIBLE
        }

        // 设置直播状态
        container.findViewById<TextView>(R.id.tvLivePlatform)?.apply {
            text = if (subItemData.isLiving) ResourceHelper.getString(R.string.feed_living_status) else ""
        }

        // Only the exact values "douyu" and "huya" get an icon. For any other platform,
        // setCompoundDrawables is never called.
        val liveImage: Drawable? = when (subItemData.livePlatform) {
            "douyu" -> {
                ResourceHelper.getDrawable(R.drawable.feed_live_douyu_platform)
            }
            "huya" -> {
                ResourceHelper.getDrawable(R.drawable.feed_live_huya_platform)
            }
            else -> {
                null
            }
        }

        // 调整直播平台的位置
        container.findViewById<TextView>(R.id.tvLivePlatform)?.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.topMargin = ResourceHelper.dpToPx(4)
            }
        }

        // setCompoundDrawables needs explicit bounds, so they are set from intrinsicWidth first.
        // The icon sits at the left.
        liveImage?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicWidth)
            container.findViewById<TextView>(R.id.tvLivePlatform)?.setCompoundDrawables(it, null, null, null)
        }
    }
}
