/*
 * Drives the user home header from the app bar offset: a collapse ratio in 0 to 1 fades the large
 * avatar, tvLiving and the subscribe button out, and fades the toolbar background, title, avatar,
 * badges and subscribe button in. Every view is looked up through requireView, so callbacks must
 * arrive only while the fragment's view exists. Pull-to-refresh is enabled only at offset 0, where
 * a pending presenter refresh is also triggered. Each callback also installs the header's click
 * listeners.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

internal class AppBarOffsetListener(val fragment: UserHomeFragment) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The flag is set on the first callback and is never cleared here, whatever the offset.
        if (!fragment.appBarCollapsed) {
            fragment.appBarCollapsed = true
        }
        // This is the scroll distance over which the header collapses, dpToPx(200) minus
        // dpToPx(74); with dpToPx returning 2 per dp it is 400 - 148 = 252.
        val totalScrollRange = ResourceHelper.dpToPx(200).toFloat() - ResourceHelper.dpToPx(74)
        // AppBarLayout reports 0 when fully expanded and negative offsets as it collapses, so
        // negating gives a ratio that counts up from 0; an offset of -126 over a range of 252
        // gives 0.5.
        val collapsedRatio = -verticalOffset / totalScrollRange
        // The ratio is capped at 1 so the alphas stay valid if the offset runs past the assumed
        // range.
        val collapsedRatioMax = collapsedRatio.coerceAtMost(1f)
        val expandedRatioMax = 1 - collapsedRatioMax

        // avatarAlpha, appBarLayout展开的时候, 大头像可见, 完全折叠后不可见
        var avatarAlpha =
            1 + verticalOffset / (ResourceHelper.dpToPx(200).toFloat() - ResourceHelper.dpToPx(74) - ResourceHelper.dpToPx(70) / 2)
        // The avatar's denominator is smaller than the collapse range by dpToPx(70)/2, so the
        // avatar fades out first: with 2 px per dp it reaches 0 at offset -182, while the toolbar
        // items reach 1 only at -252. Clamping keeps the alpha at 0 for deeper offsets.
        if (avatarAlpha < 0) {
            avatarAlpha = 0f
        }
        fragment.requireView().findViewById<ImageView>(R.id.ivAvatar).alpha = avatarAlpha
        fragment.requireView().findViewById<ImageView>(R.id.ivAvatarGoldren).alpha =
            avatarAlpha
        fragment.requireView().findViewById<TextView>(R.id.tvLiving).alpha = avatarAlpha
        fragment.requireView().findViewById<Button>(R.id.btnSubcribe).alpha =
            expandedRatioMax

        fragment.requireView().findViewById<ImageView>(R.id.ivBgBar).alpha =
            collapsedRatioMax
        fragment.requireView().findViewById<View>(R.id.bgBarMask).alpha =
            collapsedRatioMax

        fragment.requireView().findViewById<TextView>(R.id.tvToolbarTitle).alpha =
            collapsedRatioMax
        fragment.requireView().findViewById<ImageView>(R.id.ivToolbarAvatar).alpha =
            collapsedRatioMax
        fragment.requireView().findViewById<ImageView>(R.id.ivToolbarGender).alpha =
            collapsedRatioMax
        fragment.requireView().findViewById<ImageView>(R.id.ivToolbarAvatarGoldren).alpha =
            collapsedRatioMax
        fragment.requireView().findViewById<ImageView>(R.id.ivToolbarV).alpha =
            collapsedRatioMax
        fragment.requireView().findViewById<Button>(R.id.btnToolbarSubcribe).alpha =
            collapsedRatioMax

        // The toolbar subscribe button takes taps only once its alpha exceeds 0.1, so the
        // faded-out copy ignores clicks.
        fragment.requireView().findViewById<Button>(R.id.btnToolbarSubcribe).isClickable =
            fragment.requireView().findViewById<Button>(R.id.btnToolbarSubcribe).alpha > 0.1f

        // Listeners get this object and reach the fragment through its fragment property; they are
        // set again on every offset callback.
        fragment.requireView().findViewById<ImageView>(R.id.ivAvatar)
            .setOnClickListener(AvatarClickListener(this))
        fragment.requireView().findViewById<ImageView>(R.id.ivToolbarMore)
            .setOnClickListener(MoreClickListener(this))

        // 完全展开时才允许下拉刷新
        fragment.isRefreshEnable = verticalOffset == 0
        // presenter is nullable, so no refresh is requested before it exists.
        if (fragment.isRefreshEnable) {
            fragment.presenter?.refreshIfPending()
        }

        // 后退按钮
        fragment.requireView().findViewById<ImageView>(R.id.ivToolbarBack)
            .setOnClickListener(ToolbarBackClickListener(this))
        // 关注按钮
        fragment.requireView().findViewById<Button>(R.id.btnToolbarSubcribe)
            .setOnClickListener(ToolbarSubscribeClickListener(this))
        fragment.requireView().findViewById<Button>(R.id.btnSubcribe)
            .setOnClickListener(SubscribeClickListener(this))
        // 编辑
        fragment.requireView().findViewById<ImageView>(R.id.ivToolbarEdit)
            .setOnClickListener(
                EditClickListener
            )
        // 收获的赞数量
        fragment.requireView().findViewById<RelativeLayout>(R.id.rlReceivedLikeCount)
            .setOnClickListener(ReceivedLikeClickListener(this))
        // 粉丝
        fragment.requireView().findViewById<LinearLayout>(R.id.llFansCount)
            .setOnClickListener(
                FansCountClickListener(this)
            )
        // 关注
        fragment.requireView().findViewById<LinearLayout>(R.id.llSubcribeCount)
            .setOnClickListener(SubscribeCountClickListener(this))
        // 勋章
        fragment.requireView().findViewById<RelativeLayout>(R.id.rlMedalCount)
            .setOnClickListener(MedalCountClickListener(this))
        fragment.requireView().findViewById<ImageView>(R.id.ivMedal1).setOnClickListener(
            Medal1ClickListener(this)
        )
        fragment.requireView().findViewById<ImageView>(R.id.ivMedal2).setOnClickListener(
            Medal2ClickListener(this)
        )
        fragment.requireView().findViewById<ImageView>(R.id.ivMedal3).setOnClickListener(
            Medal3ClickListener(this)
        )
    }
}
